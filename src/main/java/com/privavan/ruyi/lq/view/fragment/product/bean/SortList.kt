/*
 * Wraps the Gson-parsed top-level list of category nodes.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import com.google.gson.annotations.SerializedName

data class SortList(@SerializedName("list") val list: List<SortItemBean>)
