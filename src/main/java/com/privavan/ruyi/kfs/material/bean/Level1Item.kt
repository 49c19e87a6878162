package com.privavan.ruyi.kfs.material.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class Level1Item(var name:String,var id:Int) : MultiItemEntity{
    /**
     * Every instance reports type 1; a multi-item adapter picks the layout by it.
     */
    override fun getItemType(): Int = 1
}
