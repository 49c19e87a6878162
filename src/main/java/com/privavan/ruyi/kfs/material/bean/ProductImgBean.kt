package com.privavan.ruyi.kfs.material.bean

/**
 * Wrapper pairing the Data payload with the Message and State strings.
 */
data class ProductImgBean(
    val Data: ProductImgData,
    val Message: String,
    val State: String
)
