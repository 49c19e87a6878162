/*
 * One browsed product record. Every field, money and counts included, is a String, so callers must
 * parse numbers themselves.
 */
package com.privavan.ruyi.kfs.my.bean

data class BrowsingItemBean(
    val AddDate: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val Num: String,
    val PrClass: String,
    val proID: String,
    val proImg: String,
    val proMoney: String,
    val proName: String,
    val SortID: String,
    val UserID: String
)
