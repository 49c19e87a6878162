/*
 * Models a category node parsed by Gson, nests its child nodes in list, and lets a multi-type
 * adapter choose its row layout from isSelected.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SortItemBean(
        val AddDate: String,
        val Datastatus: String,
        val Grade: String,
        val ID: String,
        val IsIndex: String,
        val IsShow: String,
        val name: String,
        val PID: String,
        val proImg: String,
        val SortID: String,
        val State: String,
        @SerializedName("list") val list: List<SortItemBean>,
        @SerializedName("isSelected") var isSelected: Boolean
) : MultiItemEntity {

    // Selected items use view type 0, unselected ones type 1
    override fun getItemType(): Int {
        // The type is recomputed on every call, so flipping isSelected changes the layout once the
        // row is bound again.
        return if (isSelected) 0 else 1
    }
}
