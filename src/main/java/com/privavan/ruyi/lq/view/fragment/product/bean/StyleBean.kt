package com.privavan.ruyi.lq.view.fragment.product.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One style (SKU) of a product: its ID, the two attribute names (LMSAName1/2, e.g. colour and
 * size) and this style's values of them (LMSA2Name1/2); num is its stock.
 */
@Parcelize
data class StyleBean(
    val ID: String,
    val LMSA2Name1: String,
    val LMSA2Name2: String,
    val LMSAName1: String,
    val LMSAName2: String,
    val num: String
) : Parcelable
