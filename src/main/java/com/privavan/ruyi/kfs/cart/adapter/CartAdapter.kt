/*
 * Shows shopping cart items in a swipe-menu list and lets the user select items, change
 * quantities, delete items or open a product's detail page. Quantity changes and deletions are
 * sent to the server through OkGo. Only when the parsed reply has state "1" does the adapter
 * change mData and redraw the list. Selection toggles and each successful server change post a
 * plain String on the default EventBus ("select_all", "select_not_all" or "nothing") for other
 * listeners. The list itself is the caller's and is extended or replaced through addData and
 * updateData.
 */
package com.privavan.ruyi.kfs.cart.adapter

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.cart.CartItemBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.lemon.myview.IOSDialog
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * mData is the caller's own list object, so every add, remove or quantity change made here also
 * changes the caller's list.
 */
class CartAdapter(internal val mData: MutableList<CartItemBean>, private val mContext: Context) : SwipeMenuAdapter<CartViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateContentView(parent: ViewGroup, viewType: Int): View {
        return mInflater.inflate(R.layout.item_cart, parent, false)
    }

    override fun onCompatCreateViewHolder(realContentView: View, viewType: Int): CartViewHolder {
        return CartViewHolder(realContentView)
    }

    /**
     * Returns the same mutable list typed as read-only, not a copy.
     */
    val data: List<CartItemBean> get() {
        return mData
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val bean = mData[position]
        Glide.with(mContext).load(bean.proImg).into(holder.iv_logo)
        holder.tv_name.text = bean.proName
        holder.tv_price.text = "￥" + bean.proMoney
        holder.tv_type.text = bean.lMSA2Name1 + "  " + bean.lMSA2Name2
        // num is a String, so it is shown as given; an empty num leaves the field empty, which the
        // plus and minus handlers treat as asking for quantity 1.
        holder.et_num.setText(bean.num)
        if (bean.isSelected) {
            holder.iv_checked.setImageResource(R.drawable.cart_select)
        } else {
            holder.iv_checked.setImageResource(R.drawable.cart_normal)
        }
        // After flipping the flag, one unselected item is enough to post "select_not_all"; for
        // example, three items with one unselected post "select_not_all", and three all selected
        // post "select_all".
        holder.iv_checked.onClick {
            bean.isSelected = !bean.isSelected
            notifyDataSetChanged()
            if (mData.find { !it.isSelected } != null) {
                EventBus.getDefault().post("select_not_all")
            } else {
                EventBus.getDefault().post("select_all")
            }
        }
        // The base for the increment is the text in the field, not bean.num; for example, "3"
        // sends 4.
        holder.tv_add.onClick {
            val num = holder.et_num.text.toString()
            if (num.isEmpty()) {
                MycartNum(bean.iD, 1, position)
            } else {
                MycartNum(bean.iD, num.toInt() + 1, position)
            }
        }
        // A value of 1 or less does not go to the server; it opens a confirm dialog, and only its
        // positive button calls delCart.
        holder.tv_min.onClick {
            val num = holder.et_num.text.toString()
            if (num.isEmpty()) {
                MycartNum(bean.iD, 1, position)
            } else if (num.toInt() <= 1) {
                IOSDialog.getInstance(mContext).builder().setPositiveButton("确定") {
                    delCart(position)
                }.setNegativeButton("取消", null).setTitle("确定要从购物车删除此物品吗？").show()
            } else {
                MycartNum(bean.iD, num.toInt() - 1, position)
            }
        }
        // Skips empty text, "0" and text equal to bean.num, so only a real new quantity is sent;
        // for example, typing 5 over a stored "2" sends 5.
        val numWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val value = s.toString()
                if (!value.isEmpty() && value != "0" && value != bean.num) {
                    MycartNum(bean.iD, value.toInt(), position)
                }
            }
        }
        // The watcher is attached only while the field has focus, so the setText done during
        // binding does not send a request.
        holder.et_num.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                holder.et_num.addTextChangedListener(numWatcher)
            } else {
                holder.et_num.removeTextChangedListener(numWatcher)
            }
        }
        // The row tap passes proID under the key "id".
        holder.cl_root.onClick {
            val intent= Intent(mContext,ProductDetail2Activity::class.java)
            intent.putExtra("id",bean.proID)
            mContext.startActivity(intent)
        }
    }

    //修改购物车数量
    fun MycartNum(id: String, num: Int, position: Int) {
        // The new quantity is written into the stored item only after state "1", so a failed reply
        // leaves the old value and shows the server's message.
        OkGo.post<String>(BaseUrl.MycartNum)
                .params("CartIDs", id)
                .params("Nums", num)
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        if (bean.state == "1") {
                            mData[position].num = num.toString()
                            notifyDataSetChanged()
                            ToastUtils.showShort("修改成功")
                            EventBus.getDefault().post("nothing")
                        } else ToastUtils.showShort(bean.message)
                    }
                })
    }

    //删除购物车物品
    fun delCart(position: Int) {
        // Deletion is a request with Type 3, the item's iD as IDs and the table name TB_Cart; the
        // item is removed locally only when the reply has state "1".
        OkGo.post<String>(BaseUrl.index)
                .params("Type", 3)
                .params("IDs", mData[position].iD)
                .params("tbName", "TB_Cart")
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        // Uses the position captured when the row was bound.
                        mData.removeAt(position)
                        notifyDataSetChanged()
                        ToastUtils.showShort("删除成功")
                        EventBus.getDefault().post("nothing")
                    }
                })
    }

    /**
     * Appends to the current items, for example for a following page.
     */
    fun addData(data: List<CartItemBean>) {
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Clears and refills the same list object, so references held elsewhere see the new contents.
     */
    fun updateData(data: List<CartItemBean>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
