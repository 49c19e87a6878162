/*
 * Describes one downloadable image entry with its file fields, ids, sort order and date.
 */
package com.privavan.ruyi.kfs.material.bean

data class DownloadImgItemBean(
    val AddDate: String,
    val Datastatus: Int,
    val FileClass: Int,
    val fileName: String,
    val Filewps: String,
    val Fileyps: String,
    val ID: Int,
    val IsShow: Any,
    val ProID: Int,
    val SortID: Int,
    val State: Any
)
