package com.privavan.ruyi.lq.view.fragment.product.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.SortItemBean

/**
 * 类型
 */
class TabAdapter(data: MutableList<SortItemBean>)
    : BaseMultiItemQuickAdapter<SortItemBean, BaseViewHolder>(data) {


    /**
     * These view types are TYPE_SELECTED and TYPE_UNSELECTED below. Each item's type picks
     * the selected or unselected tab layout.
     */
    init {
        //设置不同的布局
        addItemType(TYPE_SELECTED, R.layout.item_tab_selected)
        addItemType(TYPE_UNSELECTED, R.layout.item_tab_unselected)
    }

    override fun convert(helper: BaseViewHolder, item: SortItemBean) {
        //设置名字
        helper.setText(R.id.tv_name, item.name)
    }


    companion object {
        const val TYPE_SELECTED = 0
        const val TYPE_UNSELECTED = 1
    }


}
