/*
 * Wraps a download-image response: payload, message text and state string.
 */
package com.privavan.ruyi.kfs.material.bean

data class DownloadImgBean(
    val data: DownloadImgData,
    val message: String,
    val state: String
)
