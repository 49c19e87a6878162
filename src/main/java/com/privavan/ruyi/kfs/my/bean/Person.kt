package com.privavan.ruyi.kfs.my.bean

/**
 * Every property is a non-null String, so callers must parse numeric values themselves and cannot
 * represent an absent field as null. Equality compares all twenty-nine fields.
 */
data class Person(
    val AddDate: String,
    val AreaID: String,
    val AreaName: String,
    val CityID: String,
    val CityName: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val Openid: String,
    val PayPwd: String,
    val ProvinceID: String,
    val ProvinceName: String,
    val QQid: String,
    val SortID: String,
    val State: String,
    val UserAdder: String,
    val UserClass: String,
    val UserEmail: String,
    val UserImg: String,
    val UserIntegral: String,
    val UserMoney: String,
    val UserName: String,
    val UserNickName: String,
    val UserPID: String,
    val UserPhone: String,
    val UserPwd: String,
    val UserQR: String,
    val UserSex: String,
    val UserYear: String
)
