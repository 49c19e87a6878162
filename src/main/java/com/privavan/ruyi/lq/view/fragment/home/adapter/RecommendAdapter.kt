/*
 * Binds each RecommendItemBean to a row with name, sales, price, image and a clickable cart icon.
 */
package com.privavan.ruyi.lq.view.fragment.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.lq.view.fragment.home.bean.RecommendItemBean

class RecommendAdapter(layoutId: Int, datas: MutableList<RecommendItemBean>) : BaseQuickAdapter<RecommendItemBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {
        // Calls are chained because each setText returns the holder. iv_cart taps go to the
        // child-click listener.
        helper.setText(R.id.tv_name,item.proName)
            .setText(R.id.tv_sales,item.proSales.toString()+"人已买")
            .setText(R.id.tv_price,"￥"+item.proMoney).addOnClickListener(R.id.iv_cart)
        // If loading proImg fails, the defaults drawable is shown instead.
        GlideApp.with(mContext).load(item.proImg).error(R.drawable.defaults).into(helper.getView<ImageView>(R.id.iv_header))
    }
}
