package com.privavan.ruyi.kfs.material.bean

/**
 * Wrapper pairing the Data payload with the Message and State strings.
 */
data class DownloadImgBean(
    val Data: DownloadImgData,
    val Message: String,
    val State: String
)
