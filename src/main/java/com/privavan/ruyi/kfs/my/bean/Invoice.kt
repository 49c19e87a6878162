package com.privavan.ruyi.kfs.my.bean

/**
 * Payload of InvoiceListBean.Data; list holds every InvoiceBean entry.
 */
data class Invoice(val list:List<InvoiceBean>)
