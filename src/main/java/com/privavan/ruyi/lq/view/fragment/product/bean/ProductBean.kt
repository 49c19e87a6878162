package com.privavan.ruyi.lq.view.fragment.product.bean

/**
 * Equality compares the whole list element by element, in order.
 */
data class ProductBean(
    val list: List<ProductItemBean> //产品列表
)
