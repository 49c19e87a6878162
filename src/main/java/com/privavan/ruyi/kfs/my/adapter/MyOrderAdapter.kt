/*
 * Binds order entries to one of seven layouts, chosen by each bean's item type. It fills the
 * header, order number and totals, then inflates one nested row per product. The cancel, pay,
 * logistics and confirm buttons are only registered here, so the hosting screen handles their taps
 * through the adapter's child click listener. updateData replaces the list contents in place and
 * redraws.
 */
package com.privavan.ruyi.kfs.my.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.my.bean.MyOrderItemBean

/**
 * 我的订单列表适配器
 */

class MyOrderAdapter(context: Context, datas: MutableList<MyOrderItemBean>) : BaseMultiItemQuickAdapter<MyOrderItemBean, BaseViewHolder>(datas) {

    /**
     * This is the same list object handed to the base class, so clearing and refilling it changes
     * what the adapter shows.
     */
    var datas: MutableList<MyOrderItemBean> = datas

    /**
     * convert sets tv_date, tv_order_num, tv_order_nums and ll_body the same way for every type,
     * so each of these layouts must contain those ids.
     */
    init {
        addItemType(TYPE0, R.layout.item_order0)
        addItemType(TYPE1, R.layout.item_order1)
        addItemType(TYPE2, R.layout.item_order2)
        addItemType(TYPE3, R.layout.item_order3)
        addItemType(TYPE4, R.layout.item_order4)
        addItemType(TYPE5, R.layout.item_order5)
        addItemType(TYPE6, R.layout.item_order6)
    }

    override fun convert(helper: BaseViewHolder, item: MyOrderItemBean) {
        // Keeps only the text before the first space in addDate, dropping any time part. A value
        // with no space is shown whole.
        helper.setText(R.id.tv_date, item.addDate.split(" ")[0])
                .setText(R.id.tv_order_num, item.orderNum)
                .setText(R.id.tv_order_nums, "共" + item.nums + "件商品  合计：￥" + item.totalAmount)
                .addOnClickListener(R.id.tv_cancel_order)
                .addOnClickListener(R.id.tv_pay_now)
                .addOnClickListener(R.id.tv_logistics)
                .addOnClickListener(R.id.tv_confirm_order)



        val view = helper.getView<LinearLayout>(R.id.ll_body)
        // Old product rows are cleared first because the holder is recycled between orders.
        view.removeAllViews()
        var mView: View? = null
        val prolist = item.prolist
        // Inflates and fills one row per product: image, name, spec text, price followed by 元, and
        // the quantity after "X ".
        prolist.forEach { info -> mView = mLayoutInflater.inflate(R.layout.item_item_my_order, null)
            Glide.with(mContext).load(info.proImg).into(mView!!.findViewById(R.id.ic_img) as ImageView)
            view.addView(mView)
            (mView!!.findViewById(R.id.tv_name) as TextView).text = info.proName
            (mView!!.findViewById(R.id.tv_color) as TextView).text = info.proGG
            (mView!!.findViewById(R.id.tv_money) as TextView).text = info.proMoney + "元"
            (mView!!.findViewById(R.id.tv_num) as TextView).text = "X " + info.num
        }
    }

    fun updateData(list: List<MyOrderItemBean>) {
        datas.clear()
        datas.addAll(list)
        notifyDataSetChanged()
    }


    companion object {
        const val TYPE0 = 0
        const val TYPE1 = 1
        const val TYPE2 = 2
        const val TYPE3 = 3
        const val TYPE4 = 4
        const val TYPE5 = 5
        const val TYPE6 = 6
    }

}
