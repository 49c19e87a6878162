/*
 * Holds one address record as eighteen non-null, read-only String fields, including the IDs.
 */
package com.privavan.ruyi.kfs.my.bean

/**
 * As a data class, equality and hashCode compare all eighteen fields.
 */
data class Adderlist(
    val AddDate: String,
    val AreaID: String,
    val areaName: String,
    val CityID: String,
    val cityName: String,
    val Datastatus: String,
    val ID: String,
    val IsShow: String,
    val OUID: String,
    val ProvinceID: String,
    val provinceName: String,
    val SortID: String,
    val userAdder: String,
    val UserMail: String,
    val userName: String,
    val userPhone: String,
    val UserPhone2: String,
    val UserZipCode: String
)
