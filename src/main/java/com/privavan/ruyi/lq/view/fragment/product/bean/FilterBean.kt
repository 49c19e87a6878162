package com.privavan.ruyi.lq.view.fragment.product.bean

/**
 * As a data class, equals and hashCode also compare the nested list. Unlike ConfirmOrderData it is
 * not Parcelable.
 */
data class FilterBean(val AddDate: String,
                      val CMName: String,
                      val Datastatus: String,
                      val Grade: String,
                      val ID: String,
                      val IsIndex: String,
                      val IsShow: String,
                      val PID: String,
                      val ProClassID: String,
                      val SortID: String,
                      val State: String,
                      val list: List<ProItemBean>)
