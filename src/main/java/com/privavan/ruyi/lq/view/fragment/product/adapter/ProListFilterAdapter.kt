/*
 * Binds each ProductItemBean to one row of the product list: name, sales and price as text, plus
 * an image loaded from proImg.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean

/**
 * 商品列表的 adapter：名字、销量、价格、图片和购物车按钮
 */
class ProListFilterAdapter(layoutId: Int, datas: MutableList<ProductItemBean>)
    : BaseQuickAdapter<ProductItemBean, BaseViewHolder>(layoutId, datas) {
    /**
     * iv_cart is only registered for child clicks, so the adapter's child-click listener handles
     * taps on it. For example, proSales 12 is shown as "12人已买".
     */
    override fun convert(helper: BaseViewHolder, item: ProductItemBean) {
        //名字
        helper.setText(R.id.tv_name, item.proName)
                //销量
                .setText(R.id.tv_shangmen, "${item.proSales}人已买")
                //钱
                .setText(R.id.tv_price, "￥${item.proMoney}")
                //车
                .addOnClickListener(R.id.iv_cart)

        // Glide loads the image asynchronously into iv.
        GlideApp.with(mContext)
                .load(item.proImg)
                .into(helper.getView<ImageView>(R.id.iv))


    }
}
