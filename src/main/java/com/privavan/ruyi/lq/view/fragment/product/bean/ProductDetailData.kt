/*
 * Carries one product's detail record, with flags, prices, dates and counts all held as strings
 * that callers must parse themselves. Gson fills it from JSON, where the keys "list" and "list2"
 * feed a list of HotItemBean and a list of StyleBean. Being Parcelable, it can be passed between
 * Android components in a Bundle or Intent.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.privavan.ruyi.lq.view.fragment.home.bean.HotItemBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductDetailData(
        /**
         * 时间
         */
        val addDate: String,
        /**
         * 数据状态
         */
        val datastatus: String,
        /**
         * 数据状态
         */
        val Datastatus2: String,
        /**
         * 产品id
         */
        val ID: String,
        val IsCZ: String,
        /**
         * 是否热卖
         */
        val IsHot: String,
        /**
         * 是否首页
         */
        val IsIndex: String,
        /**
         * 是否新品
         */
        val IsNew: String,
        /**
         * 是否显示
         */
        val isShow: String,
        val moneymax: String,
        val moneymin: String,
        val PID: String,
        val proAdder: String,
        val ProClass: String,
        /**
         * 产品内容
         */
        val ProContent: String,
        val ProFreight: String,
        /**
         * 产品图片
         */
        val proImg: String,
        val proImgs: String,
        val ProInventory: String,
        val ProMaxImg: String,
        val proMoney: String,
        val proMoney2: String,
        val proMoney3: String,
        val proName: String,
        val proSales: String,
        val ProSummary: String,
        val SortID: String,
        val UserID: String,
        @SerializedName("list") val list: MutableList<HotItemBean>,
        @SerializedName("list2") val list2: MutableList<StyleBean>
) : Parcelable
