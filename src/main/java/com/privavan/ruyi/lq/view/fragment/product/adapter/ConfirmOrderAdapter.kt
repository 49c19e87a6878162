/*
 * Lists cart items on the order confirmation screen, showing each CartItemBean's name, two
 * attribute names, price, quantity and product image.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.kfs.cart.CartItemBean

class ConfirmOrderAdapter(layoutId: Int, data: List<CartItemBean>) :
    BaseQuickAdapter<CartItemBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: CartItemBean) {
        helper.setText(R.id.tv_name, item.proName)
            .setText(R.id.tv_style, item.lMSA2Name1.plus(" ").plus(item.lMSA2Name2))
            .setText(R.id.tv_price, "￥" + item.proMoney)
            .setText(R.id.tv_count, "X " + item.num)
        GlideApp.with(mContext).load(item.proImg).into(helper.getView<ImageView>(R.id.iv))
    }
}
