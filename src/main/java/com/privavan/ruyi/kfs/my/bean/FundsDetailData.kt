/*
 * Gson maps the expenditure, income and list JSON keys onto this funds detail payload; the amounts
 * stay strings.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class FundsDetailData(
        @SerializedName("expenditure") val expenditure: String,
        @SerializedName("income") val income: String,
        @SerializedName("list") val list: List<FundsDetailItemBean>
)
