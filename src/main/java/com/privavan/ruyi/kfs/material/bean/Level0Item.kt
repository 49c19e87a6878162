package com.privavan.ruyi.kfs.material.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privavan.ruyi.kfs.material.adapter.ExpandableItemAdapter

/**
 * A group row (item type 0) whose children are Level1Items.
 */
class Level0Item(val title: String, val id: Int) : AbstractExpandableItem<Level1Item>(), MultiItemEntity {

    override fun getItemType(): Int = ExpandableItemAdapter.TYPE_LEVEL_0
}
