package com.privavan.ruyi.lq.view.fragment.product.bean

/**
 * Holds the top-level items; each may carry its own children.
 */
data class SortList(val list: List<SortItemBean>)
