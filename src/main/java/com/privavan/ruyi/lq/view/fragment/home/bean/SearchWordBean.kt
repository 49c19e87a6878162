package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * Same single-list shape as RecommendList, holding SearchWordItemBean entries instead.
 */
data class SearchWordBean(
        val list: List<SearchWordItemBean>
)
