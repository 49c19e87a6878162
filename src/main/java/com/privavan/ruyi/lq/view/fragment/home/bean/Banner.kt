/*
 * Gson maps the JSON "list" array onto this list of HomeBannerBean entries.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("list") val list: List<HomeBannerBean>)
