/*
 * Lists ProItemBean tags as plain text, coloured color_e7141b when isSelected is set and color_33
 * otherwise. Unlike DrawlayoutItemAdapter, it leaves the background unchanged.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.ProItemBean

class Filter2Adapter(layoutId: Int, data: MutableList<ProItemBean>) :
    BaseQuickAdapter<ProItemBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: ProItemBean) {
        helper.setText(R.id.tv_name, item.cMName)
            .setTextColor(
                R.id.tv_name,
                if (item.isSelected) mContext.resources.getColor(R.color.color_e7141b) else mContext.resources.getColor(R.color.color_33)
            )
    }

}
