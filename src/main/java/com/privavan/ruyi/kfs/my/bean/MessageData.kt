package com.privavan.ruyi.kfs.my.bean

/**
 * Payload of MessageBean.Data; list holds every MessageItemBean entry.
 */
data class MessageData(val list:List<MessageItemBean>)
