/*
 * Holds one filter category whose scalar fields are all strings, plus a nested, mutable list of
 * ProItemBean entries.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from JSON by matching keys to property names, case included, under its
 * default naming; list is also bound explicitly to the key list.
 */
data class FilterBean(val AddDate: String,
                      val cMName: String,
                      val Datastatus: String,
                      val Grade: String,
                      val ID: String,
                      val IsIndex: String,
                      val IsShow: String,
                      val PID: String,
                      val ProClassID: String,
                      val SortID: String,
                      val State: String,
                      @SerializedName("list") val list: MutableList<ProItemBean>)
