/*
 * Envelope for the hot list, shaped like BannerBean but carrying HotData instead.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

data class HotBean(val Data: HotData, val Message: String, val State: String)
