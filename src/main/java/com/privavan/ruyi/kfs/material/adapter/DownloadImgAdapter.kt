/*
 * Lists download image entries, putting each item's fileName into the item_title view of the row
 * layout the caller passes in.
 */
package com.privavan.ruyi.kfs.material.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.material.bean.DownloadImgItemBean

class DownloadImgAdapter (layoutId: Int, datas: MutableList<DownloadImgItemBean>) : BaseQuickAdapter<DownloadImgItemBean, BaseViewHolder>(layoutId, datas) {

    override fun convert(helper: BaseViewHolder, item: DownloadImgItemBean) {
        helper.setText(R.id.item_title, item.fileName)
    }
}
