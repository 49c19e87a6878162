/*
 * Collection payload; Gson fills list from the JSON key list.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class CollectionData(
    @SerializedName("list") val list: List<CollectionItemBean>
)
