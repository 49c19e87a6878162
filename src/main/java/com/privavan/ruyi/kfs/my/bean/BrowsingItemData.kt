/*
 * Groups browsing records under one addDate, read from the JSON key list.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class BrowsingItemData(
    val addDate: String,
    @SerializedName("list") val list: MutableList<BrowsingItemBean>
)
