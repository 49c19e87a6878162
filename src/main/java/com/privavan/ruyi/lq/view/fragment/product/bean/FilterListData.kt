package com.privavan.ruyi.lq.view.fragment.product.bean

/**
 * Data class, so two instances are equal when their FilterBean lists hold equal elements.
 */
data class FilterListData(
        val list: List<FilterBean>
)
