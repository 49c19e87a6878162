/*
 * Carries one search-word record as plain values; every field, even ID, Num and SortID, is a
 * non-null String, so numeric use needs parsing first.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

data class SearchWordItemBean(
    val AddDate: String,
    val ClassContent: String,
    val ClassImg: String,
    val ClassImgs: String,
    val className: String,
    val ClassSource: String,
    val ClassSummary: String,
    val Datastatus: String,
    val ID: String,
    val IsIndex: String,
    val IsShow: String,
    val LinkUrl: String,
    val Num: String,
    val PID: String,
    val SortID: String,
    val W1: String,
    val W2: String,
    val W3: String
)
