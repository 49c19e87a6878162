/*
 * Shows poster material for products: each row gets the product's proName as its title, and Glide
 * loads proImg into the row's image view.
 */
package com.privavan.ruyi.kfs.material.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean

class PosterMaterialAdapter(layoutId: Int, datas: MutableList<ProductItemBean>) : BaseQuickAdapter<ProductItemBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: ProductItemBean) {
        helper.setText(R.id.item_title, item.proName)
        // Glide is tied to the adapter's context, so pending image loads follow that context's
        // lifecycle.
        Glide.with(mContext).load(item.proImg).into(helper.getView<ImageView>(R.id.iv_item))
    }
}
