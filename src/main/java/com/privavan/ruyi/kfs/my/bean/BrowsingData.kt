package com.privavan.ruyi.kfs.my.bean

/**
 * Holds the BrowsingItemData entries in the order given; the list may be empty.
 */
data class BrowsingData(val list: List<BrowsingItemData>)
