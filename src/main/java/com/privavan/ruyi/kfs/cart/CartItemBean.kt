package com.privavan.ruyi.kfs.cart

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One cart line (an element of the Mycart reply's list). iD is the cart line's ID, proID the
 * product's, proHelpID the style's (SKU). isSelected is the tick in the cart, not sent by the
 * server.
 */
@Parcelize
data class CartItemBean(
    val AddDate: String,
    val Datastatus: String,
    val iD: String,
    val IsShow: String,
    val lMSA2Name1: String,
    val lMSA2Name2: String?,
    var num: String,
    val proHelpID: String?,
    val proID: String,
    val proImg: String,
    val proMoney: String,
    val proName: String,
    val SortID: String,
    val State: String,
    val UserID: String,
    var isSelected: Boolean = false
) : Parcelable
