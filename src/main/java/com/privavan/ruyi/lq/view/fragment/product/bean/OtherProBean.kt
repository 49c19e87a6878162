/*
 * Holds one product record in which all 27 properties are Strings, so any numeric comparison or
 * arithmetic on them needs conversion first.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

/**
 * As a data class, equals, hashCode and copy cover every property, so two records are equal only
 * when all 27 values match.
 */
data class OtherProBean(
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
        val UserID: String
)
