/*
 * Funds detail envelope. Its Message property is capitalized, unlike the message field in
 * CollectionBean.
 */
package com.privavan.ruyi.kfs.my.bean

data class FundsDetailBean(
    val data: FundsDetailData,
    val Message: String,
    val state: String
)
