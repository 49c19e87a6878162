package com.privavan.ruyi.lq.view.fragment.product.bean

/**
 * Data carries the detail; State and Message are kept as plain strings.
 */
data class ProductDetailBean(
    val Data: ProductDetailData,
    val Message: String,
    val State: String
)
