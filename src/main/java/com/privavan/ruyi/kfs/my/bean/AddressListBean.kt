package com.privavan.ruyi.kfs.my.bean

/**
 * State and Message stay plain Strings, not parsed codes; Data is declared non-null.
 */
data class AddressListBean(
    val Data: AddressData,
    val Message: String,
    val State: String
)
