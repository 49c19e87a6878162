/*
 * Holds one user's account record as immutable values; every field is a String except UserMoney, a
 * Double, so flag or numeric fields such as State, UserSex or UserIntegral need parsing before
 * use.
 */
package com.privavan.ruyi.lq.view.bean

data class Login(
    val AddDate: String,
    val AreaID: String,
    val CityID: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val Openid: String,
    val PayPwd: String,
    val ProvinceID: String,
    val QQid: String,
    val SortID: String,
    val State: String,
    val UserAdder: String,
    val UserClass: String,
    val UserEmail: String,
    val UserImg: String,
    val UserIntegral: String,
    val UserMoney: Double,
    val UserName: String,
    val UserNickName: String,
    val UserPID: String,
    val UserPhone: String,
    val UserPwd: String,
    val UserQR: String,
    val UserSex: String,
    val UserYear: String
)
