/*
 * Wraps a product-image response: payload, Message text and state string.
 */
package com.privavan.ruyi.kfs.material.bean

data class ProductImgBean(
    val data: ProductImgData,
    val Message: String,
    val state: String
)
