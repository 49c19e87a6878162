/*
 * Holds the product-image payload; Gson maps the JSON key "list" to tabs.
 */
package com.privavan.ruyi.kfs.material.bean

import com.google.gson.annotations.SerializedName

data class ProductImgData(
    @SerializedName("list") val list: List<ProductTabBean>
)
