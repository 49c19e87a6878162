/*
 * Response envelope that pairs the collection data with message and state strings.
 */
package com.privavan.ruyi.kfs.my.bean

data class CollectionBean(
    val data: CollectionData,
    val message: String,
    val state: String
)
