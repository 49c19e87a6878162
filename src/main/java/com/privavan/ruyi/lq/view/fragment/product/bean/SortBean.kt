package com.privavan.ruyi.lq.view.fragment.product.bean

//分类信息数据类
data class SortBean(val Data: SortList, val Message: String, val State: String)
