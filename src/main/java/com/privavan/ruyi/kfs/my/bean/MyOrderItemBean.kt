/*
 * Holds one order record read from JSON and reports its State as an item type so a multi-type
 * adapter can choose a row layout for each order state. Gson fills fields by property name, except
 * id, which is read from the "ID" key.
 */
package com.privavan.ruyi.kfs.my.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * Every field except prolist and State holds text, so amounts, dates and counts reach callers as
 * strings.
 */
data class MyOrderItemBean(
    val addDate: String,
    val BillType: String,
    val CardID: String,
    val CartID: String,
    val Colors: String,
    val CouponID: String,
    val CouponMoney: String,
    val Datastatus: String,
    val DealDate: String,
    val DeliveryDate: String,
    val DownDate: String,
    val Freights: String,
    @SerializedName("ID") val id: String,
    val Integral: String,
    val IsShow: String,
    val KdNum: String,
    val MOrderNum: String,
    val Moneys: String,
    val nums: String,
    val OContent: String,
    val orderNum: String,
    val OrderReturn: String,
    val PID: String,
    val PayWay: String,
    val PaymentDate: String,
    val ProIDs: String,
    val ProPID: String,
    val prolist: List<Prolist>,
    val RefundPrice: String,
    val RefundVoucher: String,
    val Refunds: String,
    val SortID: String,
    var State: Int,
    val totalAmount: String,
    val TradingNum: String,
    val UserID: String
) :MultiItemEntity{
    // Order states 1..6 each get their own item type; any other state uses type 0.
    override fun getItemType(): Int {
        // State is mutable, so the type is worked out on each call: after State changes from 2 to
        // 5, the next call returns 5, and a State of 7 returns 0.
        when (State) {
            1 -> return 1
            2 -> return 2
            3 -> return 3
            4 -> return 4
            5 -> return 5
            6 -> return 6
            else -> return 0
        }
    }
}
