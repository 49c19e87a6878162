package com.privavan.ruyi.lq.view.bean

/**
 * The JSON keys are ID and Name (GsonUtil upper-cases the first letter of name).
 */
data class TabBean(
    val ID: String,
    val name: String
)
