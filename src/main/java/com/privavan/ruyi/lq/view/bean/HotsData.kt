/*
 * Gson fills list from the JSON key named list, holding TabBean entries.
 */
package com.privavan.ruyi.lq.view.bean

import com.google.gson.annotations.SerializedName

data class HotsData(
    @SerializedName("list") val list: List<TabBean>
)
