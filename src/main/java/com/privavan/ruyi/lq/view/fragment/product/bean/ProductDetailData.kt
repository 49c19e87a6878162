package com.privavan.ruyi.lq.view.fragment.product.bean

import android.os.Parcelable
import com.privavan.ruyi.lq.view.fragment.home.bean.HotItemBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel read and write code from these constructor properties in their
 * declared order, so adding, removing or reordering one changes the parcel layout. Money, stock
 * and flag fields are all plain strings, and list and list2 are parceled element by element.
 */
@Parcelize
data class ProductDetailData(
        /**
         * 时间
         */
        val AddDate: String,
        /**
         * 数据状态
         */
        val Datastatus: String,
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
        val IsShow: String,
        val Moneymax: String,
        val Moneymin: String,
        val PID: String,
        val ProAdder: String,
        val ProClass: String,
        /**
         * 产品内容
         */
        val ProContent: String,
        val ProFreight: String,
        /**
         * 产品图片
         */
        val ProImg: String,
        val ProImgs: String,
        val ProInventory: String,
        val ProMaxImg: String,
        val ProMoney: String,
        val ProMoney2: String,
        val ProMoney3: String,
        val ProName: String,
        val ProSales: String,
        val ProSummary: String,
        val SortID: String,
        val UserID: String,
        val list: MutableList<HotItemBean>,
        val list2: MutableList<StyleBean>
) : Parcelable
