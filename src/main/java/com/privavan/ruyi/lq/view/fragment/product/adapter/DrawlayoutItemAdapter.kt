/*
 * Renders one filter tag per ProItemBean and styles it by isSelected. The parent adapter's click
 * listener toggles the flag and triggers the refresh, so this adapter only reads it.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.ProItemBean

class DrawlayoutItemAdapter(layoutId: Int, val datas: List<ProItemBean>) :
    BaseQuickAdapter<ProItemBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: ProItemBean) {
        // Selected tags get color_ff text on the e7141b drawable, others color_33 text on the f5
        // drawable.
        helper.setText(R.id.tv_name, item.cMName)
            .setTextColor(
                R.id.tv_name,
                if (item.isSelected) mContext.resources.getColor(R.color.color_ff) else mContext.resources.getColor(R.color.color_33)
            )
            .setBackgroundRes(
                R.id.tv_name,
                if (item.isSelected) R.drawable.rectangle_solid_e7141b_radius_3dp else R.drawable.rectangle_solid_f5_radius_3dp
            )
    }
}
