package com.privavan.ruyi.kfs.my.bean

/**
 * Points detail payload: unlike funds detail, it carries no expenditure or income totals.
 */
data class IntegralDetailData(
    val list: List<IntegralDetailItemBean>
)
