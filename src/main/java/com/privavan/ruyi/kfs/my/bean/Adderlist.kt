package com.privavan.ruyi.kfs.my.bean

/**
 * Every field, even IDs, SortID and the IsShow flag, is a non-null String; equality compares all
 * eighteen.
 */
data class Adderlist(
    val AddDate: String,
    val AreaID: String,
    val AreaName: String,
    val CityID: String,
    val CityName: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val OUID: String,
    val ProvinceID: String,
    val ProvinceName: String,
    val SortID: String,
    val UserAdder: String,
    val UserMail: String,
    val UserName: String,
    val UserPhone: String,
    val UserPhone2: String,
    val UserZipCode: String
)
