/*
 * Binds each SearchWordItemBean to a row that shows only its className.
 */
package com.privavan.ruyi.lq.view.fragment.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.lq.view.fragment.home.bean.SearchWordItemBean

class SearchAdapter(layoutId: Int, datas: MutableList<SearchWordItemBean>) :
    BaseQuickAdapter<SearchWordItemBean, BaseViewHolder>(layoutId, datas) {
    override fun convert(helper: BaseViewHolder, item: SearchWordItemBean) {
        // Rows hold text only and register no child clicks.
        helper.setText(R.id.tv_name,item.className)
    }
}
