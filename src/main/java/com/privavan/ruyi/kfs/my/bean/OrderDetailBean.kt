/*
 * Holds one order's details as an immutable value: dates, money amounts, coupon, freight,
 * logistics and payment fields, plus lists of address and product entries. Every other field is a
 * non-null String, so callers must parse amounts such as Moneys or totalAmount before doing
 * arithmetic.
 */
package com.privavan.ruyi.kfs.my.bean

/**
 * As a data class, two instances with equal field values, including both lists, compare equal and
 * share a hashCode, and copy can change one field, such as state, while keeping the rest.
 */
data class OrderDetailBean(

    //下单时间
    val addDate: String,

    //地址数组
    val adderlist: List<Adderlist>,

    //发票 BillType
    val BillType: String,

    val CardID: String,

    val CartID: String,

    val Colors: String,

    //优惠券ID
    val CouponID: String,

    //优惠券金额
    val CouponMoney: String,

    val Datastatus: String,

    //成交时间
    val DealDate: String,

    //发货时间
    val DeliveryDate: String,

    //下单时间
    val DownDate: String,

    //物流费
    val Freights: String,

    //订单ID
    val ID: String,

    val Stringegral: String,

    //是否显示
    val IsShow: String,

    //物流单号
    val KdNum: String,

    val MOrderNum: String,

    //人民币
    val Moneys: String,

    val Nums: String,

    val OContent: String,

    //订单号
    val orderNum: String,
    //订单回复
    val OrderReturn: String,

    val PID: String,

    //支付方式
    val payWay: String,

    //支付时间
    val PaymentDate: String,

    val ProIDs: String,

    val ProPID: String,

    val ProStates: String,

    //商品数组(可多个)
    val prolist: List<Prolist>,

    val RefundPrice: String,

    val RefundVoucher: String,

    //退款
    val Refunds: String,

    //排序ID
    val SortID: String,

    val state: String,

    //产品总金额
    val totalAmount: String,

    //交易流水单号
    val TradingNum: String,

    val UserID: String,

    //积分
    val integral: String
)
