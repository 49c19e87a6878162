/*
 * Draws one option chip per ColorBean and styles it by the item's isSelected and isEnable flags.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.ColorBean

class SizeAdapter(layoutId: Int, val datas: MutableList<ColorBean>)
    : BaseQuickAdapter<ColorBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: ColorBean) {
        // A selected chip gets color_ff text on the e7141b background, and any other chip gets
        // color_33 on the f5 background.
        helper.setText(R.id.tv_name, item.name)
                .setTextColor(R.id.tv_name, if (item.isSelected) mContext.resources.getColor(R.color.color_ff) else mContext.resources.getColor(R.color.color_33))
                .setBackgroundRes(R.id.tv_name, if (item.isSelected) R.drawable.rectangle_solid_e7141b_radius_3dp else R.drawable.rectangle_solid_f5_radius_3dp)
        // This check runs after the selection styling, so a chip with isEnable false keeps its
        // background while its text becomes color_c8.
        if (!item.isEnable) {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_c8))
        }

    }

}
