package com.privavan.ruyi.lq.view.fragment.product.bean

//商品信息数据类
data class ProductListBean(val Data: ProductBean, val Message: String, val State: String)
