/*
 * Holds one user's profile as an immutable record; every value, even IDs, money and integral, is a
 * non-null String.
 */
package com.privavan.ruyi.kfs.my.bean

/**
 * Being a data class, equality and copy() cover all its properties, so records differing in any
 * field are unequal.
 */
data class Person(
    val AddDate: String,
    val areaID: String,
    val areaName: String,
    val cityID: String,
    val cityName: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val Openid: String,
    val payPwd: String,
    val provinceID: String,
    val provinceName: String,
    val QQid: String,
    val SortID: String,
    val State: String,
    val userAdder: String,
    val UserClass: String,
    val UserEmail: String,
    val userImg: String,
    val userIntegral: String,
    val userMoney: String,
    val userName: String,
    val UserNickName: String,
    val UserPID: String,
    val userPhone: String,
    val UserPwd: String,
    val UserQR: String,
    val userSex: String,
    val userYear: String
)
