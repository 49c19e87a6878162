/*
 * Lists ProductItemBean entries from the material bean package, showing each name in item_title;
 * the data list passed in may be null.
 */
package com.privavan.ruyi.kfs.material.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.material.bean.ProductItemBean

class FashionAdapter(layoutId: Int, data: MutableList<ProductItemBean>?) : BaseQuickAdapter<ProductItemBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: ProductItemBean) {
        helper.setText(R.id.item_title, item.name)
    }
}
