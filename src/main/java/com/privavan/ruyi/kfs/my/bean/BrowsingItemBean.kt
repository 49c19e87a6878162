package com.privavan.ruyi.kfs.my.bean

/**
 * All fields are Strings, so Num and ProMoney need parsing before arithmetic.
 */
data class BrowsingItemBean(
    val AddDate: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val Num: String,
    val PrClass: String,
    val ProID: String,
    val ProImg: String,
    val ProMoney: String,
    val ProName: String,
    val SortID: String,
    val UserID: String
)
