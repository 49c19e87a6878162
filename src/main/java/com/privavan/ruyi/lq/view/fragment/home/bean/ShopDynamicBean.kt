/*
 * Wraps a response as a state string, a Message and one ShopDynamicData payload.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

data class ShopDynamicBean(
    val data: ShopDynamicData,
    val Message: String,
    val state: String
)
