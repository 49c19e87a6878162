/*
 * Holds a HotsData payload together with Message and state strings.
 */
package com.privavan.ruyi.lq.view.bean

data class HotsBean(
    val data: HotsData,
    val Message: String,
    val state: String
)
