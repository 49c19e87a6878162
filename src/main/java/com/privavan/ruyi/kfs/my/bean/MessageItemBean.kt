package com.privavan.ruyi.kfs.my.bean

/**
 * 消息详情
 */
data class MessageItemBean(
        val AddDate: String,
        val Datastatus: Int,
        val ID: Int,
        val IsIndex: Int,
        val IsShow: Int,
        val NewContent: String,
        val NewImg: String,
        val NewSender: String,
        val NewSummary: String,
        val NewTitle: String,
        val NewType: Int,
        val SortID: Any,
        val State: Int,
        val UserID: Int
)
