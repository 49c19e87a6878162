/*
 * Shows browsing history grouped by date: each BrowsingItemData fills in its date and gets one
 * nested row per product in its list. Each row loads the product's image, name and price. Tapping
 * a row opens the product detail screen. Its delete icon posts a delete request, and the success
 * callback removes that row locally.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.my.bean.BrowsingItemData
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.sdk27.coroutines.onClick

class MyBrowsingAdapter(layoutId: Int, data: List<BrowsingItemData>):BaseQuickAdapter<BrowsingItemData,BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: BrowsingItemData) {
        helper.setText(R.id.tv_date,item.addDate)

        // Rows are rebuilt on every bind because the holder view is recycled
        var view =  helper.getView<LinearLayout>(R.id.ll_body)
                view.removeAllViews()
                // Runs once per product in the group. With an empty list the body stays blank, but
                // the date is still set.
                item.list.forEach({ info->

        var  mView = mLayoutInflater.inflate(R.layout.item_browsing_body,null)
                   view.addView(mView)
                Glide.with(mContext).load(info.proImg).into(mView.findViewById<ImageView>(R.id.ic_img))
                   mView.findViewById<TextView>(R.id.tv_name).text = info.proName
                // The price is the proMoney value with the yuan sign put in front of it.
                mView.findViewById<TextView>(R.id.tv_price).text ="￥${info.proMoney}"
                   val ivDel = mView.findViewById<View>(R.id.iv_del)
                   ivDel.onClick {
                    // Type 3 with this row's ID and table TB_Mark asks the index endpoint to
                    // delete the record. The listener captures info, so each icon deletes only its
                    // own entry.
                    OkGo.post<String>(BaseUrl.index)
                                .params("Type", 3)
                                .params("IDs", info.ID)
                                .params("tbName","TB_Mark")
                                .execute(object : MyStringCallback(mContext){
                                    override fun onSuccess(response: Response<String>) {
                                        var bean = GsonUtil.getBean(response.body(),PublishBean::class.java)
                                        // Any state other than "1" is a failure. The server's
                                        // message is shown and the local lists are left as they
                                        // are.
                                        if (bean.state != "1"){
                                            ToastUtils.showShort(bean.message)
                                            return
                                        }
                                        ToastUtils.showShort("删除成功")
        // Local removal happens only after server success. A group left empty is dropped from
        // mData, then the whole list is redrawn.
        item.list.remove(info)
                                        if (item.list.isEmpty()){
                                            mData.remove(item)
                                        }
                                        // A full refresh is used because the group's rows and the
                                        // number of groups may both have changed.
                                        notifyDataSetChanged()
                                    }
                                })
                    }
                   val cl_root = mView.findViewById<View>(R.id.cl_root)
                    cl_root.onClick {
                        var intent = Intent(mContext, ProductDetail2Activity::class.java)
        // The detail screen is keyed by proID, not by the browsing record's ID that deletion
        // sends.
        intent.putExtra("id",info.proID)
                        mContext.startActivity(intent)
                    }
                })
    }
}
