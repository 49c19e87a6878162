package com.privavan.ruyi.lq.view.bean

/**
 * The only property is list, and nothing here rules out an empty list.
 */
data class HotsData(
    val list: List<TabBean>
)
