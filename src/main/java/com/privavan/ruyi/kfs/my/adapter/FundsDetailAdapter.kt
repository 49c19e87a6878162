/*
 * Binds funds-detail rows in two layouts chosen by item type 0 or 1. Every row shows title, time
 * and amount, and only type-0 rows add a withdrawal status.
 */
package com.privavan.ruyi.kfs.my.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.my.bean.FundsDetailItemBean

/**
 * 描述：资金明细适配器
 */
class FundsDetailAdapter(data: MutableList<FundsDetailItemBean>) : BaseMultiItemQuickAdapter<FundsDetailItemBean, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.item_funds_detail)
        addItemType(1, R.layout.item_funds_detail2)
    }

    override fun convert(helper: BaseViewHolder, item: FundsDetailItemBean) {
        helper.setText(R.id.tv_title, item.billName)
                .setText(R.id.tv_time, item.addDate)
                .setText(R.id.money, item.billMoney)
        // On type-0 rows, a state outside 0 to 2 sets nothing, so a recycled view keeps its old
        // status text.
        if (helper.itemViewType == 0)
            when (item.state) {
                0 -> helper.setText(R.id.tv_state, "提现中")
                1 -> helper.setText(R.id.tv_state, "已取消")
                2 -> helper.setText(R.id.tv_state, "已提现")
            }
    }
}
