package com.privavan.ruyi.lq.view.fragment.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 描述：爆款
 */
@Parcelize
data class HotItemBean(
    val AddDate: String,
    val Datastatus: String,
    val Datastatus2: String,
    val ID: String,
    val IsCZ: String,
    val IsHot: String,
    val IsIndex: String,
    val IsNew: String,
    val IsShow: String,
    val Moneymax: String,
    val Moneymin: String,
    val PID: String,
    val ProClass: String,
    val ProContent: String,
    val ProFreight: String,
    val proImg: String,
    val ProImgs: String,
    val ProInventory: String,
    val ProMaxImg: String,
    val proMoney: String,
    val ProMoney2: String,
    val ProMoney3: String,
    val proName: String,
    val proSales: String,
    val ProSummary: String,
    val SortID: String,
    val UserID: String
): Parcelable
