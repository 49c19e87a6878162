package com.privavan.ruyi.kfs.my.bean

/**
 * 消息详情
 */
data class MessageItemBean(
        val addDate: String,
        val Datastatus: Int,
        val ID: Int,
        val IsIndex: Int,
        val IsShow: Int,
        val newContent: String,
        val newImg: String,
        val NewSender: String,
        val NewSummary: String,
        val newTitle: String,
        val NewType: Int,
        val SortID: Any,
        val State: Int,
        val UserID: Int
)
