/*
 * Holds one order's location, contact and money details, all kept as plain strings, including the
 * IDs and Money. Because it is Parcelable, it can travel between Android components inside an
 * Intent or Bundle.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConfirmOrderData(val AddDate: String,
                            val AreaID: String,
                            val AreaName: String,
                            val CityID: String,
                            val CityName: String,
                            val Datastatus: String,
                            val IsShow: String,
                            val Money: String,
                            val OUID: String,
                            val OrderID: String,
                            val ProvinceID: String,
                            val ProvinceName: String,
                            val SortID: String,
                            val UserAdder: String,
                            val UserMail: String,
                            val UserName: String,
                            val UserPhone: String,
                            val UserPhone2: String,
                            val UserZipCode: String) : Parcelable
