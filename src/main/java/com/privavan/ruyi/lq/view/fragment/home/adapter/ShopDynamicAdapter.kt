/*
 * Binds each ShopDynamicItemBean to a row showing its class name, its addDate text and its image,
 * for the list in ShopDynamicActivity.
 */
package com.privavan.ruyi.lq.view.fragment.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.home.bean.ShopDynamicItemBean

class ShopDynamicAdapter(layoutId: Int, datas: MutableList<ShopDynamicItemBean>) :
    BaseQuickAdapter<ShopDynamicItemBean, BaseViewHolder>(layoutId, datas) {
    override fun convert(helper: BaseViewHolder, item: ShopDynamicItemBean) {
        // addDate is shown exactly as received, with no formatting.
        helper.setText(R.id.tv_name,item.className)
            .setText(R.id.tv_time,item.addDate)

        // Loads the image through Glide directly rather than GlideApp, with no error drawable.
        Glide.with(mContext).load(item.classImg).into(helper.getView<ImageView>(R.id.iv_header))

    }
}
