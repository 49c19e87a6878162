package com.privavan.ruyi.kfs.my.bean

/**
 * Holds only the item list, which is non-null but may be empty.
 */
data class CollectionData(
    val list: List<CollectionItemBean>
)
