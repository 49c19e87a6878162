/*
 * Shows the user's cart in a list and keeps a running sum of the selected items. initData builds
 * the adapter and the swipe delete menu, then cart() POSTs the user id and fills the adapter.
 * Every load ends in receiverMsg, which rebuilds total and the all-selected check state from
 * mAdapter.data. The handlers set in onActivityCreated share that same data and total, and the
 * confirm button passes the selected items to ConfirmOrderActivity.
 */
package com.privavan.ruyi.kfs.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.kotlin.mul
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.cart.adapter.CartAdapter
import com.privavan.ruyi.lq.view.fragment.product.activity.ConfirmOrderActivity
import com.lemon.myview.IOSDialog
import com.lemon.utils.SizeUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import kotlinx.android.synthetic.main.fragment_cart.*
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick

//购物车
class CartFragment : BasesFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }
    /**
     * initData has to run before the click handlers can fire, because it assigns the lateinit
     * mAdapter that they read.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        cb.onClick {
            val data = mAdapter.data
            // Every item's isSelected takes the new isChecked value, so a single click selects or
            // clears the whole list.
            if (cb.isChecked) {
                data.forEach { it.isSelected = true }
            } else {
                data.forEach { it.isSelected = false }
            }
            mAdapter.notifyDataSetChanged()
            // The total is rebuilt from zero rather than adjusted, so repeated clicks never add
            // the same item twice.
            total = 0.0
            data.forEach {
                if (it.isSelected == true) {
                    total += mul(it.num.toDouble(), it.proMoney.toDouble())
                }
            }
            tv_total.text = "合计：￥$total"
        }
        tv_ok.onClick {
            //得到当前选中的数组
            val data = mAdapter.data.filter { it.isSelected }
            // An empty selection only shows a toast and starts nothing.
            if (data.isEmpty()) {
                ToastUtils.showShort("您选择的物品为空")
                return@onClick
            }
            // Only the selected items are passed, under the extra key "data".
            AnkoInternals.internalStartActivity(requireActivity(), ConfirmOrderActivity::class.java, arrayOf("data" to data))
        }
    }
    /**
     * Assigned in initData. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CartAdapter
    var total: Double = 0.0
    private fun initData() {
        val data = ArrayList<CartItemBean>()
        // The adapter starts with an empty list, and cart() replaces it through updateData once
        // the response arrives.
        mAdapter = CartAdapter(data, mContext)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        val menu = object : SwipeMenuCreator {
            // Each row gets one red "删除" item on its right side, whatever its viewType.
            override fun onCreateMenu(swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu?, viewType: Int) {
                // 各种文字和图标属性设置。
                val deleteItem = SwipeMenuItem(mContext).setText("删除")
                        .setTextSize(16)
                        .setBackgroundColor(resources.getColor(R.color.color_e7141b))
                        .setTextColor(resources.getColor(R.color.color_ff))          // 文字颜色。
                        .setWidth(SizeUtils.dp2px(60f))                              // 宽
                        .setHeight(matchParent)
                swipeRightMenu?.addMenuItem(deleteItem)//添加菜单到右侧。
                // The item click listener is registered again each time a menu is created.
                // Deletion happens only after the dialog's confirm button, and both buttons close
                // the menu.
                rv.setSwipeMenuItemClickListener { closeable, adapterPosition, _, _ ->
                    //询问框
                    IOSDialog.getInstance(mContext).builder().setTitle("是否删除？").setPositiveButton("确定") { _->
                        closeable.smoothCloseRightMenu()
                        mAdapter.delCart(adapterPosition)
                    }.setNegativeButton("取消") { _->
                        closeable.smoothCloseRightMenu()
                    }.show()
                }
            }
        }
        rv.setSwipeMenuCreator(menu)
        cart()
    }
    //获取购物车数据
    fun cart() {
        OkGo.post<String>(BaseUrl.mycart)
                .params("UserID", MyUtil.getUid())
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), CartBean::class.java)
                        // Any State other than "1" leaves the current list as it is, without a
                        // message.
                        if (bean.State != "1") {
                            return
                        }
                        val list = bean.Data.list
                        mAdapter.updateData(list)
                        // "nothing" matches no branch, so this call only recomputes the total and
                        // the check state.
                        receiverMsg("nothing")
                    }
                })
    }
    /**
     * The recompute always runs after the branch. For example, with items (num 2, proMoney 5,
     * selected) and (num 1, proMoney 3, not selected), only mul(2.0, 5.0) is added to total.
     */
    override fun receiverMsg(type: String?) {
        if (type == "select_all") {
            cb.isChecked = true
        } else if (type == "select_not_all") {
            cb.isChecked = false
        } else if (type == "refresh_cart") {
            // cart() is asynchronous; the total and 全选 are computed again when the new list arrives.
            cart()
        }
        val data = mAdapter.data
        total = 0.0
        data.forEach {
            if (it.isSelected) {
                total += mul(it.num.toDouble(), it.proMoney.toDouble())
            }
        }
        tv_total.text = "合计：￥$total"
        // This line overrides whatever the select_all or select_not_all branch set. The check
        // state is true only for a non-empty list whose items are all selected, so the example
        // above gives false.
        cb.isChecked = data.isNotEmpty() && data.all { it.isSelected }
    }
}
