package com.privavan.ruyi.lq.view.bean

/**
 * Has the same envelope shape as HotsBean, but Data holds one Login.
 */
data class LoginBean(
    val Data: Login,
    val Message: String,
    val State: String
)
