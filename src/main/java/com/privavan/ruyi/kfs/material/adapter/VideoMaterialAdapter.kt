/*
 * Backs a list of strings with the caller's row layout; convert ignores the item, so each row's
 * views stay as inflated.
 */
package com.privavan.ruyi.kfs.material.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class VideoMaterialAdapter (layoutId : Int, datas : MutableList<String>) : BaseQuickAdapter<String , BaseViewHolder>(layoutId , datas) {
    override fun convert(helper: BaseViewHolder, item: String?) {

    }
}
