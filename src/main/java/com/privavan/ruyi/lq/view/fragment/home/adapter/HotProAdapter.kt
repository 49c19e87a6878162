/*
 * Binds each HotItemBean to a row that shows name, price, sales and image, and lets taps on the
 * cart icon reach the adapter's child-click listener.
 */
package com.privavan.ruyi.lq.view.fragment.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.lq.view.fragment.home.bean.HotItemBean

class HotProAdapter(val layoutId: Int, datas: MutableList<HotItemBean>) : BaseQuickAdapter<HotItemBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: HotItemBean) {
        // For example, proMoney 9.9 and proSales 3 produce "￥9.9" and "3" followed by the fixed
        // suffix. Registering iv_cart sends its taps to the child-click listener instead of the
        // item click.
        helper.setText(R.id.tv_name,item.proName)
            .setText(R.id.tv_price,"￥"+item.proMoney)
            .setText(R.id.tv_sales,item.proSales.toString()+"人已买")
                .addOnClickListener(R.id.iv_cart)

        // No error image is set, so a failed load leaves the view unset.
        GlideApp.with(mContext).load(item.proImg).into(helper.getView<ImageView>(R.id.iv_header))
    }
}
