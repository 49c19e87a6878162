package com.privavan.ruyi.lq.view.bean

/**
 * ID and Name keep this exact casing for name-based JSON mapping.
 */
data class TabBean(
    val ID: String,
    val Name: String
)
