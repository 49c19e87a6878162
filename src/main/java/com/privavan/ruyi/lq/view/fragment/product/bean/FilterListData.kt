/*
 * Holds the filter entries, which Gson reads from the JSON key list.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import com.google.gson.annotations.SerializedName

data class FilterListData(
        @SerializedName("list") val list: MutableList<FilterBean>
)
