/*
 * Holds one product entry as seven string fields, compared by value as a data class.
 */
package com.privavan.ruyi.kfs.my.bean

data class Prolist(
    val num: String,
    val proGG: String,
    val proID: String,
    val proImg: String,
    val proMoney: String,
    val proName: String,
    val state: String
)
