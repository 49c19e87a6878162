/*
 * Fills each points-detail row with the bill name, date and points value of an
 * IntegralDetailItemBean.
 */
package com.privavan.ruyi.kfs.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.my.bean.IntegralDetailItemBean

/**
 * 描述：积分明细适配器
 */
class IntegralDetailAdapter(layoutId: Int, datas: MutableList<IntegralDetailItemBean>) : BaseQuickAdapter<IntegralDetailItemBean, BaseViewHolder>(layoutId, datas) {
    override fun convert(helper: BaseViewHolder, item: IntegralDetailItemBean?) {
        // item is nullable here, so a null item passes null to each setText call.
        helper.setText(R.id.tv_title, item?.BillName)
                .setText(R.id.tv_time, item?.AddDate)
                .setText(R.id.tv_integral, item?.Integral)
    }
}
