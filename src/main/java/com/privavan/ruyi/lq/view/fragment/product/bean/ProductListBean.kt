package com.privavan.ruyi.lq.view.fragment.product.bean

//商品信息数据类
data class ProductListBean(val data: ProductBean, val message: String, val state: String)
