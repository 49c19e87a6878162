/*
 * Flat record that RechargeBean carries in its data field, mixing String, Int and Any fields.
 */
package com.privavan.ruyi.kfs.my.bean

data class RechargeData(
    val AddDate: String,
    val BillMoney: Int,
    val Datastatus: Int,
    val DealDate: Any,
    val DeliveryDate: Any,
    val DownDate: Any,
    val ID: Int,
    val orderNum: String,
    val PayWay: Int,
    val PaymentDate: Any,
    val SortID: Int,
    val State: Int,
    val TradingNum: Any,
    val UserID: Int
)
