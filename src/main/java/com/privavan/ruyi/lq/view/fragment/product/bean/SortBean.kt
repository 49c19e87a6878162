package com.privavan.ruyi.lq.view.fragment.product.bean

//分类信息数据类
data class SortBean(val data: SortList, val Message: String, val state: String)
