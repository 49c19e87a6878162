package com.privavan.ruyi.lq.view.fragment.home.bean

/**
 * list is typed non-null, so no entries means an empty list.
 */
data class ShopDynamicData(
    val list: List<ShopDynamicItemBean>
)
