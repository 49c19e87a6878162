/*
 * Holds the top-level cart response: Data payload, Message and State.
 */
package com.privavan.ruyi.kfs.cart

data class CartBean(val Data: CartData, val Message: String, val State: String)
