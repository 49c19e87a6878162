package com.privavan.ruyi.kfs.my.bean

/**
 * 工单列表
 */
data class MyOrderBean(
        val data: MyOrderData,
        val Message: String,
        val state: String
)
