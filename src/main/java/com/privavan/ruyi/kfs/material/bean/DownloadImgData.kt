/*
 * Holds the download-image payload; Gson fills list from the JSON key "list".
 */
package com.privavan.ruyi.kfs.material.bean

import com.google.gson.annotations.SerializedName

data class DownloadImgData(
    @SerializedName("list") val list: List<DownloadImgItemBean>
)
