/*
 * Pairs an AddressData payload with message and state strings, all non-null.
 */
package com.privavan.ruyi.kfs.my.bean

data class AddressListBean(
    val data: AddressData,
    val message: String,
    val state: String
)
