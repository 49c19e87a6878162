/*
 * Wraps an invoice list reply together with its message and state strings.
 */
package com.privavan.ruyi.kfs.my.bean

data class InvoiceListBean(val data:Invoice,val message:String,val state:String)
