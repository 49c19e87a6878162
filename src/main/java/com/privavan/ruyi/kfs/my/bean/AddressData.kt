package com.privavan.ruyi.kfs.my.bean

/**
 * Holds entries under the single list field; the list is non-null but may be empty.
 */
data class AddressData(
    val list: List<Addressbean>
)
