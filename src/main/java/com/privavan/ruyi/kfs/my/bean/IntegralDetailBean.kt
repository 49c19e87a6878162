package com.privavan.ruyi.kfs.my.bean

/**
 * 积分明细
 */
data class IntegralDetailBean(
    val Data: IntegralDetailData,
    val Message: String,
    val State: String
)
