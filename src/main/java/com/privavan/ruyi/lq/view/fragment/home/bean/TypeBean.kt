package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * ID is a String, unlike the Int ID above; equality also compares list.
 */
data class TypeBean(
    val ID: String,
    val Name: String,
    val list: List<HotItemBean>
)
