/*
 * Names a first-level entry for the expandable list; its fixed item type tells the adapter which
 * view type to build.
 */
package com.privavan.ruyi.kfs.material.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.privavan.ruyi.kfs.material.adapter.ExpandableItemAdapter

class Level1Item(var name:String,var id:Int) : MultiItemEntity{
    override fun getItemType(): Int = ExpandableItemAdapter.TYPE_LEVEL_1
}
