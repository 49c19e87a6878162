/*
 * Wraps the cart item list, read from the JSON key "list".
 */
package com.privavan.ruyi.kfs.cart

import com.google.gson.annotations.SerializedName

data class CartData(@SerializedName("list") val list: List<CartItemBean>)
