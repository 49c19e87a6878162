/*
 * Wraps one RechargeData payload together with a string message and a string state.
 */
package com.privavan.ruyi.kfs.my.bean

data class RechargeBean(
    val data: RechargeData,
    val message: String,
    val state: String
)
