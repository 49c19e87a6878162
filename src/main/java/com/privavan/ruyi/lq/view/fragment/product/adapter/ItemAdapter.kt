/*
 * Shows each SortItemBean as a name plus an image loaded through the app's Glide module.
 */
package com.privavan.ruyi.lq.view.fragment.product.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.lq.view.fragment.product.bean.SortItemBean

class ItemAdapter(layoutId: Int, val datas: MutableList<SortItemBean>) :
    BaseQuickAdapter<SortItemBean, BaseViewHolder>(layoutId, datas) {
    override fun convert(helper: BaseViewHolder, item: SortItemBean) {
        // If name is nullable, toString() shows a null name as the text "null".
        helper.setText(R.id.tv_name,item.name.toString())
        // The defaults drawable is shown while the image loads and also when loading fails.
        GlideApp.with(mContext).load(item.proImg).placeholder(R.drawable.defaults)
            .error(R.drawable.defaults)
            .into(helper.getView<ImageView>(R.id.iv))
    }
}
