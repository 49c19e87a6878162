/*
 * Shows the signed-in user's orders for one order state in a list, fetched from the server, and
 * gives each row actions chosen by its view type. onActivityCreated builds the adapter around an
 * empty list, wires the row and child-view click listeners, then calls order(), which posts the
 * user id and a state taken from the "type" argument and passes the returned list to the adapter.
 * Row actions either open another screen or post a state change for that order; on success they
 * post the string "refresh_order" on EventBus, and receiverMsg calls order() again when it
 * receives that string, so the list reloads after each change.
 */
package com.privavan.ruyi.kfs.my.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.fragment.LazyFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.activity.OrderDetailActivity
import com.privavan.ruyi.kfs.my.activity.RefundDetailActivity
import com.privavan.ruyi.kfs.my.activity.RequestRefund2Activity
import com.privavan.ruyi.kfs.my.adapter.MyOrderAdapter
import com.privavan.ruyi.kfs.my.bean.MyOrderBean
import com.privavan.ruyi.kfs.my.bean.MyOrderItemBean
import com.privavan.ruyi.kfs.my.dialog.PayDialogFragment
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.myview.IOSDialog
import com.lemon.utils.LogUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_my_order.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class MyOrderFragment: LazyFragment() {

    /**
     * Assigned only in onActivityCreated; order() and its callback use it, so order() must not run
     * before that method has set it.
     */
    lateinit var mAdapter: MyOrderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_order, container, false)
    }

    /**
     * Only logs; the list is fetched from onActivityCreated, not here.
     */
    override fun lazyLoad() {
        LogUtils.i("sdfasfas","dfasfsda")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter is built with this list, and both click listeners below look up the clicked
        // order by position in it.
        val datas = ArrayList<MyOrderItemBean>()
        mAdapter = MyOrderAdapter(mContext,datas)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                val item = datas[position]
                // The view type decides what a child view means: tv_pay_now opens payment in type
                // 0 but confirms receipt in type 2, and tv_cancel_order cancels in type 0 but
                // starts a refund request in type 1. Types 3 and 4 ignore clicks.
                when(adapter!!.getItemViewType(position)){
                    0 -> {
                        //去支付
                        if (view.id == R.id.tv_pay_now){
                            // The dialog gets the order's total under the key "data" and is shown
                            // with the order number as its fragment tag.
                            val fragment = PayDialogFragment()
                            val bundle = bundleOf("data" to item.totalAmount)
                            fragment.arguments  = bundle
                            fragment.show(childFragmentManager, item.orderNum)
                            // On a successful payment result the user sees a toast and the refresh
                            // message makes the list reload.
                            fragment.setClickResult {
                                ToastUtils.showShort("支付成功")
                                EventBus.getDefault().post("refresh_order")
                            }
                        }else if(view.id == R.id.tv_cancel_order){//取消订单
                            IOSDialog.getInstance(mContext).builder()
                                .setTitle("确定要取消此订单吗？")
                                .setNegativeButton("我点错了",null)
                                .setPositiveButton("确定取消", View.OnClickListener {
                                    // State 4 is sent to the order-state endpoint for this order
                                    // id; a response state other than "1" shows the server's
                                    // message and skips the refresh.
                                    OkGo.post<String>(BaseUrl.PROORDERSTATE)
                                        .params("OrderID",item.id)
                                        .params("State",4)
                                        .execute(object : MyStringCallback(mContext){
                                            override fun onSuccess(response: Response<String>) {
                                                val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                                if (bean.state != "1"){
                                                    ToastUtils.showShort(bean.message)
                                                    return
                                                }
                                                EventBus.getDefault().post("refresh_order")
                                                ToastUtils.showShort("订单已取消")
                                            }
                                        })

                                }).show()
                        }
                    }
                    1 -> {
                        when(view.id){
                            //申请退款
                            R.id.tv_cancel_order ->{
                                // The refund request screen receives the order id as "id" and its
                                // total as "money".
                                AnkoInternals.internalStartActivity(requireActivity(), RequestRefund2Activity::class.java,
                                    arrayOf("id" to item.id, "money" to item.totalAmount))
                            }

                        }

                    }
                    2 -> {
                        when(view.id){
                            R.id.tv_logistics ->{
                                ToastUtils.showShort("待接入物流")
                            }
                            //确认收货
                            R.id.tv_pay_now ->{
                                IOSDialog.getInstance(mContext).builder()
                                    .setTitle("确认要收货吗？")
                                    .setPositiveButton("确定", View.OnClickListener {
                                        // Same endpoint as the cancel action but with State 3. The
                                        // id is read from datas at the moment the user confirms,
                                        // not from the item captured at the click.
                                        OkGo.post<String>(BaseUrl.PROORDERSTATE)
                                            .params("OrderID", datas[position].id)
                                            .params("State",3)
                                            .execute(object : MyStringCallback(mContext){
                                                override fun onSuccess(response: Response<String>) {
                                                    val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                                    if (bean.state != "1"){
                                                        ToastUtils.showShort(bean.message)
                                                        return
                                                    }
                                                    // Unlike cancelling, confirming receipt shows no
                                                    // success toast; only the reload marks the change.
                                                    EventBus.getDefault().post("refresh_order")
                                                }
                                            })
                                    }).setNegativeButton("取消",null)
                                    .show()
                            }
                        }

                    }
                    3 -> {

                    }
                    4 -> {

                    }
                    5 -> {
                        when(view.id){
                            //退款详情
                            R.id.tv_confirm_order -> {
                                // The refund detail screen is opened with no extras, so it is not
                                // told which order was tapped.
                                AnkoInternals.internalStartActivity(requireActivity(), RefundDetailActivity::class.java,
                                    emptyArray())
                            }
                        }
                    }
                }
            }
        })
        // A tap on the row itself opens the order detail screen with that order's id.
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                AnkoInternals.internalStartActivity(requireActivity(), OrderDetailActivity::class.java,
                    arrayOf("id" to datas[position].id))
            }
        }
        // Runs after the adapter and listeners are in place, so the first result has somewhere to
        // go.
        order()
    }

    /**
     * Sends the "type" argument minus one as State: with no arguments or no "type" key the value
     * is 0 and State is -1, and type 3 gives State 2. A response whose state is not "1" is dropped
     * without any message and the list stays as it was.
     */
    fun order(){
        OkGo.post<String>(BaseUrl.proOrder)
            .params("UserID", MyUtil.getUid())
            .params("State",(arguments?.getInt("type",0) ?: 0)-1)
            .execute(object : MyStringCallback(mContext){
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean(response.body(), MyOrderBean::class.java)
                    if (bean.state != "1"){
                        return
                    }
                    val list = bean.data.list
                    mAdapter.updateData(list)
                }
            })
    }

    /**
     * The parent handling runs first; only the exact string "refresh_order" triggers a reload, and
     * any other value, including null, is ignored here.
     */
    override fun receiverMsg(type: String?) {
        super.receiverMsg(type)
        if (type == "refresh_order"){
            order()
        }
    }

}
