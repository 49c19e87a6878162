/*
 * Lists ProductTabBean entries, showing each tab's name in the item_title view of the caller's row
 * layout; this adapter sets no click handling.
 */
package com.privavan.ruyi.kfs.material.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.material.bean.ProductTabBean

class ProductImgAdapter (layoutId: Int, datas: MutableList<ProductTabBean>) : BaseQuickAdapter<ProductTabBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: ProductTabBean) {
        helper.setText(R.id.item_title, item.name)
    }
}
