package com.privavan.ruyi.lq.view.fragment.product.bean

import com.google.gson.annotations.SerializedName

//商品列表项
data class ProductItemBean(val AddDate: String, val Datastatus: String,
    val Datastatus2: String, @SerializedName("ID") val id: String,
    val IsCZ: String, val IsHot: String,
    val IsIndex: String, val IsNew: String,
    val IsShow: String, val Moneymax: String,
    val Moneymin: String, val PID: String,
    val ProClass: String, val ProContent: String,
    val ProFreight: String, val proImg: String,
    val ProImgs: String,val ProInventory: String,
    val ProMaxImg: String, val proMoney: String,
    val ProMoney2: String, val ProMoney3: String,
    val proName: String, val proSales: String,
    val ProSummary: String, val SortID: String,
    val UserID: String)
