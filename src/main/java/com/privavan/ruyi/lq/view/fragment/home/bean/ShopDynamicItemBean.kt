/*
 * Immutable record for one shop dynamic entry; as a data class, it derives equals, hashCode, copy
 * and toString from all eighteen properties.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

data class ShopDynamicItemBean(
    val addDate: String,
    val ClassContent: String,
    val classImg: String,
    val ClassImgs: String,
    val className: String,
    val ClassSource: String,
    val ClassSummary: String,
    val Datastatus: Int,
    val ID: Int,
    val IsIndex: Int,
    val IsShow: Int,
    val LinkUrl: String,
    val Num: Int,
    val PID: Int,
    val SortID: Int,
    val W1: String,
    val W2: String,
    val W3: String
)
