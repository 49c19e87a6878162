/*
 * Fills each saved-product row from a CollectionItemBean: Glide loads the product image into iv,
 * then name, buyer count and price are set, and the collection icon gets a child click hook.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.kfs.my.bean.CollectionItemBean

/**
 * 描述：我的收藏
 */
class CollectionAdapter(layoutResId: Int, data: MutableList<CollectionItemBean>) : BaseQuickAdapter<CollectionItemBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CollectionItemBean) {
        GlideApp.with(mContext).load(item.proImg).into(helper.getView<ImageView>(R.id.iv))
        // The buyer count gets a suffix meaning "people bought", and the price gets a yuan sign
        // prefix.
        helper.setText(R.id.tv_msg, item.proName)
                .setText(R.id.tv_buyer, "${item.num}人已买")
                .setText(R.id.tv_money, "￥${item.proMoney}")
                .addOnClickListener(R.id.iv_collection)
    }
}
