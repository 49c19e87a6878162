/*
 * Holds the payload's items; the annotation makes Gson bind the field to the JSON key list.
 */
package com.privavan.ruyi.lq.view.fragment.home.bean

import com.google.gson.annotations.SerializedName

data class ShopDynamicData(
    @SerializedName("list") val list: List<ShopDynamicItemBean>
)
