package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * Holds the banner entries; the list type is non-null, so no null check is needed.
 */
data class Banner(val list: List<HomeBannerBean>)
