package com.privavan.ruyi.kfs.my.bean

/**
 * 工单列表
 */
data class MyOrderBean(
        val Data: MyOrderData,
        val Message: String,
        val State: String
)
