/*
 * Binds system notices with the same fields as order messages: date, title, content and a
 * Glide-loaded image for each MessageItemBean.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.my.bean.MessageItemBean

/** 系统消息。  公告
 */
class SysMessageAdapter(layoutResId:Int,val datas:List<MessageItemBean>):BaseQuickAdapter<MessageItemBean,BaseViewHolder>(layoutResId,datas) {
    override fun convert(helper: BaseViewHolder, item: MessageItemBean) {
        helper.setText(R.id.tv_date,item.addDate)
                .setText(R.id.tv_title,item.newTitle)
                .setText(R.id.tv_content,item.newContent)
        // Loading on each bind keeps a recycled row's image in step with the item it now shows.
        Glide.with(mContext).load(item.newImg).into(helper.getView<ImageView>(R.id.ic_img))
    }

}
