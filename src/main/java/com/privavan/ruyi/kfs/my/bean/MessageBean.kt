package com.privavan.ruyi.kfs.my.bean

/**
 * Same envelope shape as InvoiceListBean, but Data is a MessageData.
 */
data class MessageBean (val Data:MessageData,val Message:String,val State:String)
