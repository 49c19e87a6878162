/*
 * Holds one item record for Gson, with every value a String except the mutable isSelected flag.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties take their JSON keys from their own names.
 */
data class ProItemBean(
    val ID: String,
    val PID: String,
    val LMSAID: String,
    val cMName: String,
    val Grade: String,
    val State: String,
    val IsShow: String,
    val IsIndex: String,
    val SortID: String,
    val AddDate: String,
    val Datastatus: String,
    @SerializedName("isSelected") var isSelected: Boolean,
   )
