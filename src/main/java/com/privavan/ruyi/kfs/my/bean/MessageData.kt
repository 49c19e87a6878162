/*
 * Holds the message items that Gson reads from a JSON "list" array.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class MessageData(@SerializedName("list") val list:List<MessageItemBean>)
