package com.privavan.ruyi.kfs.my.bean

/**
 * Expenditure and income totals arrive as strings, next to the item list.
 */
data class FundsDetailData(
        val expenditure: String,
        val income: String,
        val list: List<FundsDetailItemBean>
)
