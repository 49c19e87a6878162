package com.privavan.ruyi.lq.view.bean

/**
 * Wraps the payload with Message and State; State is a String, not a number or flag.
 */
data class HotsBean(
    val Data: HotsData,
    val Message: String,
    val State: String
)
