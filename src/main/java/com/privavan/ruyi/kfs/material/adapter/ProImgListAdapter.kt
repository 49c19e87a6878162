/*
 * Shows a numbered list of products with images. Each row gets the product name, its position
 * counted from one and the product picture loaded through Glide.
 */
package com.privavan.ruyi.kfs.material.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean

class ProImgListAdapter(layoutId: Int, datas: MutableList<ProductItemBean>) : BaseQuickAdapter<ProductItemBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: ProductItemBean) {
        // The index label is layoutPosition plus one, so the first row shows 1 and the fifth row
        // shows 5.
        helper.setText(R.id.item_title, item.proName)
                .setText(R.id.tv_index, "${helper.layoutPosition + 1}")
        Glide.with(mContext).load(item.proImg).into(helper.getView<ImageView>(R.id.iv_item))
    }
}
