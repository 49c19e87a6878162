package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * Holds TypeBean entries; the list type is non-null, so no null check is needed.
 */
data class HotData(val list: List<TypeBean>)
