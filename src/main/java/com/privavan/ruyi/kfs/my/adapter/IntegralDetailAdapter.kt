package com.privavan.ruyi.kfs.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.kfs.my.bean.IntegralDetailItemBean

/**
 * 描述：积分明细适配器
 */
class IntegralDetailAdapter(layoutId: Int, datas: MutableList<IntegralDetailItemBean>) : BaseQuickAdapter<IntegralDetailItemBean, BaseViewHolder>(layoutId, datas) {
    /**
     * Nothing is bound, so each row shows its layout as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: IntegralDetailItemBean?) {
    }
}
