package com.privavan.ruyi.kfs.material.bean

/**
 * Elements are ProductTabBean, not ProductItemBean.
 */
data class ProductImgData(
    val list: List<ProductTabBean>
)
