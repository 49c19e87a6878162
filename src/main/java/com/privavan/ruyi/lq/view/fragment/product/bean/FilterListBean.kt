/*
 * Holds one filter-list reply: its data payload plus message and state strings.
 */
package com.privavan.ruyi.lq.view.fragment.product.bean

data class FilterListBean(
        val data: FilterListData,
        val Message: String,
        val state: String
)
