package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * The list is typed non-null, so no results is an empty list.
 */
data class RecommendList(
        val list: List<RecommendItemBean>
)
