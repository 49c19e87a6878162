package com.privavan.ruyi.lq.view.fragment.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 描述：爆款，数据
 */
data class HotsProduct(
    @SerializedName("list") val list: List<RecommendItemBean>
)
