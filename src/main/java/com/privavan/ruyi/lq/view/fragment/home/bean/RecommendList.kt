/*
 * Wraps the recommendation entries that Gson reads from the JSON key list.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

import com.google.gson.annotations.SerializedName

data class RecommendList(
        @SerializedName("list") val list: List<RecommendItemBean>
)
