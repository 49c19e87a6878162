package com.privavan.ruyi.kfs.my.bean

/**
 * 积分明细
 */
data class IntegralDetailBean(
    val data: IntegralDetailData,
    val message: String,
    val state: String
)
