/*
 * Holds the invoice entries that Gson reads from a JSON "list" array.
 */
package com.privavan.ruyi.kfs.my.bean

import com.google.gson.annotations.SerializedName

data class Invoice(@SerializedName("list") val list:List<InvoiceBean>)
