/*
 * Binds each ColorBean to a chip whose text colour and background follow isSelected, then greys
 * out the text of options that are not enabled.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.ColorBean

class ColorAdapter(layoutId: Int, val datas: MutableList<ColorBean>) :
    BaseQuickAdapter<ColorBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: ColorBean) {
        helper.setText(R.id.tv_name, item.name)
            .setTextColor(
                R.id.tv_name,
                if (item.isSelected) mContext.resources.getColor(R.color.color_ff) else mContext.resources.getColor(R.color.color_33)
            )
            .setBackgroundRes(
                R.id.tv_name,
                if (item.isSelected) R.drawable.rectangle_solid_e7141b_radius_3dp else R.drawable.rectangle_solid_f5_radius_3dp
            )
        // This runs after the selection styling, so the grey text overrides either colour; the
        // background is not changed here, so a selected but disabled option keeps the selected
        // background with grey text.
        if (!item.isEnable) {
            helper.setTextColor(
                R.id.tv_name,
                mContext.resources.getColor(R.color.color_c8)
            )
        }
    }
}
