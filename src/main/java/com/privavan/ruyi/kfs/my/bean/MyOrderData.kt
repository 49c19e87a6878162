/*
 * Holds the work-order list that MyOrderBean carries, read by Gson from the JSON key "list".
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class MyOrderData(
        @SerializedName("list") val list: List<MyOrderItemBean>
)
