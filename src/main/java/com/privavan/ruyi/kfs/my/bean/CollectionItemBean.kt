/*
 * One collected product record. Unlike the browsing record, its count field is the lowercase num,
 * so its JSON key differs.
 */
package com.privavan.ruyi.kfs.my.bean

data class CollectionItemBean(
    val AddDate: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val num: String,
    val PrClass: String,
    val proID: String,
    val proImg: String,
    val proMoney: String,
    val proName: String,
    val SortID: String,
    val UserID: String
)
