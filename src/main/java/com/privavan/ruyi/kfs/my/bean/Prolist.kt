package com.privavan.ruyi.kfs.my.bean

/**
 * All fields are non-null Strings; parse ProMoney and Num before any arithmetic.
 */
data class Prolist(
    val Num: String,
    val ProGG: String,
    val ProID: String,
    val ProImg: String,
    val ProMoney: String,
    val ProName: String,
    val State: String
)
