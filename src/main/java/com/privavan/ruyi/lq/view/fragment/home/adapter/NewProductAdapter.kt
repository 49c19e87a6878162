/*
 * Binds each HotItemBean to a simpler row that shows only name, price and image.
 */
package com.privavan.ruyi.lq.view.fragment.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.lq.view.fragment.home.bean.HotItemBean

class NewProductAdapter(layoutId: Int, datas: MutableList<HotItemBean>) :
    BaseQuickAdapter<HotItemBean, BaseViewHolder>(layoutId, datas) {
    override fun convert(helper: BaseViewHolder, item: HotItemBean) {
        // Sales are not shown and no child click is registered, so only a whole-row click can
        // react to taps.
        helper.setText(R.id.tv_name,item.proName)
            .setText(R.id.tv_price,"￥"+item.proMoney)
        GlideApp.with(mContext).load(item.proImg).into(helper.getView<ImageView>(R.id.iv_header))
    }
}
