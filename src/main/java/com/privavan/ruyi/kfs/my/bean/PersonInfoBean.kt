/*
 * Wraps one Person with a message and a state, each a non-null String.
 */
package com.privavan.ruyi.kfs.my.bean

data class PersonInfoBean(
    val data: Person,
    val message: String,
    val state: String
)
