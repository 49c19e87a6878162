/*
 * Pairs a Login record with lowercase message and state strings, unlike HotsBean's capitalized
 * Message.
 */
package com.privavan.ruyi.lq.view.bean

data class LoginBean(
    val data: Login,
    val message: String,
    val state: String
)
