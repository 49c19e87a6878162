/*
 * Gson payload wrapper holding the points detail entries read from the JSON key list.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class IntegralDetailData(
    @SerializedName("list") val list: List<IntegralDetailItemBean>
)
