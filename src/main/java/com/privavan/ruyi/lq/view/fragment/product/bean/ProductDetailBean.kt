/*
 * Pairs the detail data with the response's message and state, both kept as strings.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

data class ProductDetailBean(
    val data: ProductDetailData,
    val message: String,
    val state: String
)
