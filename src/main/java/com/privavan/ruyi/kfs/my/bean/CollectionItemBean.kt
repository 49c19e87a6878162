package com.privavan.ruyi.kfs.my.bean

/**
 * Same fields as BrowsingItemBean, but a separate type, so the two never compare equal.
 */
data class CollectionItemBean(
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
