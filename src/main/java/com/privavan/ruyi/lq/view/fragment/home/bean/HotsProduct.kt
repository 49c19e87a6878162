package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * 描述：爆款，数据
 */
data class HotsProduct(
    val list: List<RecommendItemBean>
)
