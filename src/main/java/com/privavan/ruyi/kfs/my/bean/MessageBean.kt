/*
 * Wraps a message list reply together with its Message and state strings.
 */
package com.privavan.ruyi.kfs.my.bean

data class MessageBean (val data:MessageData,val Message:String,val state:String)
