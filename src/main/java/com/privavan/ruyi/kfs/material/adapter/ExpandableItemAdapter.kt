/*
 * Drives a two-level expandable list. Level0Item rows are group headers: a tap expands or
 * collapses them, and an up or down arrow shows their state. Level1Item rows are children, and a
 * tap opens ProductListActivity. Each entity's item type picks both its layout and the cast used
 * in convert, so an entity must report TYPE_LEVEL_0 or TYPE_LEVEL_1 to match its class.
 */
package com.privavan.ruyi.kfs.material.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.material.activity.ProductListActivity
import com.privavan.ruyi.kfs.material.bean.Level0Item
import com.privavan.ruyi.kfs.material.bean.Level1Item

class ExpandableItemAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    companion object {
        const val TYPE_LEVEL_0 = 0
        const val TYPE_LEVEL_1 = 1
    }

    /**
     * Registers one layout for each type code, and convert branches on these same codes.
     */
    init {
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_lv0)
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_lv1)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            TYPE_LEVEL_0 -> {
                val lv0 = item as Level0Item
                helper.setText(R.id.item_title, lv0.title)
                helper.setImageResource(R.id.iv_sort, if (lv0.isExpanded) R.drawable.sort_up else R.drawable.sort_down)

                helper.itemView.setOnClickListener {
                    // The position is read when the click happens, not at bind time, because
                    // expanding or collapsing groups above this one moves its index.
                    val pos = helper.adapterPosition

                    // The state is checked at click time, so a tap on an open group removes its
                    // children below pos and a tap on a closed group inserts them.
                    if (lv0.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            TYPE_LEVEL_1 -> {
                val lv1 = item as Level1Item
                helper.setText(R.id.item_title, lv1.name)
                helper.itemView.setOnClickListener {
                    mContext.startActivity(Intent(mContext, ProductListActivity::class.java))
                }
            }
        }
    }

}
