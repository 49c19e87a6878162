package com.privavan.ruyi.kfs.cart

/**
 * The `list` name must match the response key, or the items are not filled in.
 */
data class CartData(val list: List<CartItemBean>)
