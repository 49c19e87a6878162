/*
 * Holds a type's ID and Name with its HotItemBean entries, which Gson reads from the JSON key
 * "list".
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

import com.google.gson.annotations.SerializedName

data class TypeBean(
    val ID: String,
    val Name: String,
    @SerializedName("list") val list: List<HotItemBean>
)
