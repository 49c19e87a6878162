package com.privavan.ruyi.kfs.my.bean

/**
 * Groups browsing items under one AddDate; the list keeps the order given.
 */
data class BrowsingItemData(
    val AddDate: String,
    val list: List<BrowsingItemBean>
)
