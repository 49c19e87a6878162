/*
 * Holds one product tab as parsed by Gson, with its flags, dates and sort key kept as strings and
 * its products in the list field.
 */
package com.privavan.ruyi.kfs.material.bean

import com.google.gson.annotations.SerializedName

data class ProductTabBean(
    val AddDate: String,
    val Datastatus: String,
    val Grade: String,
    val ID: String,
    val IsIndex: String,
    val IsShow: String,
    val name: String,
    val PID: String,
    val ProImg: String,
    val SortID: String,
    val State: String,
    @SerializedName("list") val list: List<ProductItemBean>
)
