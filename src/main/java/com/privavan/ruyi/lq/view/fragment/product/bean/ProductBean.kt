/*
 * Wraps the product list that Gson reads from the JSON key list.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

import com.google.gson.annotations.SerializedName

data class ProductBean(
    @SerializedName("list") val list: List<ProductItemBean> //产品列表
)
