package com.privavan.ruyi.kfs.material.bean

/**
 * The only field; the image items are held in list.
 */
data class DownloadImgData(
    val list: List<DownloadImgItemBean>
)
