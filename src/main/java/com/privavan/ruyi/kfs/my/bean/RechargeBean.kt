package com.privavan.ruyi.kfs.my.bean

/**
 * State here is a String, unlike the Int State inside RechargeData.
 */
data class RechargeBean(
    val Data: RechargeData,
    val Message: String,
    val State: String
)
