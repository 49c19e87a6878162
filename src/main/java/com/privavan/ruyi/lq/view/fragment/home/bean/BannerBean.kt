/*
 * Response envelope whose Data, Message and State come from identically named JSON keys.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

data class BannerBean(val Data: Banner, val Message: String, val State: String)
