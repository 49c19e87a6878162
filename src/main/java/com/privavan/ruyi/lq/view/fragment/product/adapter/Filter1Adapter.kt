/*
 * Shows at most four filter category names, colouring a name color_e7141b when any tag in its list
 * is selected.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.FilterBean

class Filter1Adapter(layoutId: Int, data: MutableList<FilterBean>) :
    BaseQuickAdapter<FilterBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: FilterBean) {
        helper.setText(R.id.tv_name, item.cMName)
        // indexOfFirst returns -1 only when no tag is selected, which includes an empty list.
        if (item.list.indexOfFirst { it.isSelected } == -1) {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_33))
        } else {
            helper.setTextColor(R.id.tv_name, mContext.resources.getColor(R.color.color_e7141b))
        }
    }

    override fun getItemCount(): Int {
        // Caps the row count at four, so 7 categories show 4 rows and 2 categories show 2.
        return if (data.size <= 4) data.size else 4
    }
}
