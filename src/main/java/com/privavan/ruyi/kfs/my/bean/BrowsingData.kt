/*
 * Holds the items of a browsing response, which Gson reads from the JSON key list.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class BrowsingData(@SerializedName("list") val list: List<BrowsingItemData>)
