/*
 * Holds plain strings for the given row layout; convert sets no views, so each row shows its
 * layout as inflated.
 */
package com.privavan.ruyi.kfs.material.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProductListAdapter(val layoutId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {

    }
}
