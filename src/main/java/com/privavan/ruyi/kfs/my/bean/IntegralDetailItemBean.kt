/*
 * One points detail entry; with no SerializedName annotations, Gson's default naming reads each
 * field from the JSON key of the same name, case included.
 */
package com.privavan.ruyi.kfs.my.bean

data class IntegralDetailItemBean(
    val AddDate: String,
    val BillImg: String,
    val BillName: String,
    val Datastatus: String,
    val ID: String,
    val Integral: String,
    val IsIndex: String,
    val IsShow: String,
    val SortID: String,
    val State: String,
    val TaskID: String,
    val UserID: String
)
