package com.privavan.ruyi.kfs.my.bean

/**
 * Payload carried in MyOrderBean.Data, holding the order items.
 */
data class MyOrderData(
        val list: List<MyOrderItemBean>
)
