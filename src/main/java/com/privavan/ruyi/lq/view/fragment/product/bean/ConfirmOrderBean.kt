/*
 * Wraps ConfirmOrderData together with a message string and a state string.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

data class ConfirmOrderBean(
        val data: ConfirmOrderData,
        val message: String,
        val state: String
)
