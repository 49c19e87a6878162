/*
 * Shows the details of one order, looked up by the "id" string extra, and re-fetches them whenever
 * a "fill_wuliu" message arrives through receiverMsg. Both onCreate and receiverMsg go through
 * proorderinfo, which posts the id to BaseUrl.proOrderInfo and fills the views from the parsed
 * OrderDetailBean in its success callback. The order's own fields go into fixed text views, while
 * each product becomes an inflated row in ll_container. A row's action label and click target
 * depend on that product's return state and carry the order id and product id on to the return
 * screens.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.mul
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.my.bean.OrderDetailBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_order_detail.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderDetailActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        tv_title.text = "订单详情"

        // The back icon only closes this screen; the loaded order holds no other state.
        iv_back.onClick { finish() }

        proorderinfo()
    }

    override fun receiverMsg(type: String) {
        super.receiverMsg(type)
        // Any other message type is ignored here after the base class has handled it.
        if (type == "fill_wuliu") proorderinfo()
    }

    /**
     * Can run more than once in this activity's life, so each success rewrites every view it
     * touches rather than assuming a blank layout.
     */
    fun proorderinfo() {
        val id = intent.getStringExtra("id")
        OkGo.post<String>(BaseUrl.proOrderInfo)
                .params("ID", id)
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val beans = GsonUtil.getBaseBean(response.body(), OrderDetailBean::class.java)
                        // Any state other than "1" is treated as a failure: the server message is
                        // shown and no view is changed.
                        if (beans.state != "1") {
                            ToastUtils.showShort(beans.message)
                            return
                        }
                        beans.data?.let {
                            tv_order_num.text = "订单号：${it.orderNum}"
                            tv_time.text = "下单时间：${it.addDate}"
                            tv_order_money.text = it.totalAmount
                            // integral is divided by 100 for display, so an integral of "250"
                            // shows as 2.5 followed by the currency label.
                            tv_yh.text = "${it.integral.toDouble() / 100}元"
                            // A payWay outside "1" to "4" leaves the text view unchanged, unlike
                            // the order state below, which falls back to an empty string.
                            when(it.payWay){
                                "1" -> tv_pay_way.text = "支付宝"
                                "2" -> tv_pay_way.text = "微信"
                                "3" -> tv_pay_way.text = "银行卡"
                                "4" -> tv_pay_way.text = "余额"
                            }
                            tv_state.text = when (it.state) {
                                "0" -> "待支付"
                                "1" -> "待发货"
                                "2" -> "待收货"
                                "3" -> "已完成"
                                "4" -> "已取消"
                                "5" -> "退货中"
                                "6" -> "已退货"
                                else -> ""
                            }

                            // Only the first address entry is shown; with an empty list the
                            // address views keep whatever they held before.
                            if (it.adderlist.isNotEmpty()) {
                                val address = it.adderlist[0]
                                tv_name.text = address.userName
                                tv_phone.text = address.userPhone
                                tv_address.text = address.provinceName + address.cityName + address.areaName + address.userAdder
                            }

                            val prolist = it.prolist
                            // Clearing first stops rows from piling up when a "fill_wuliu" message
                            // reloads the order.
                            ll_container.removeAllViews()
                            prolist.forEach { product ->
                                val contentView: View = layoutInflater.inflate(R.layout.item_item_my_order2, null)
                                // Tapping anywhere on a row opens that product's detail page by
                                // its proID.
                                contentView.findViewById<LinearLayout>(R.id.ll_root).onClick {
                                    startActivity<ProductDetail2Activity>(
                                            "id" to product.proID
                                    )
                                }
                                contentView.findViewById<TextView>(R.id.tv_money).text = product.proMoney
                                contentView.findViewById<TextView>(R.id.tv_num).text = "X ${product.num}"

                                val tv_type = contentView.findViewById<TextView>(R.id.tv_type)
                                // Product state "0" offers a return request and "2" offers
                                // shipping entry; "1" and "3" only show a label, and any other
                                // state keeps the layout's own text with no click action.
                                when (product.state) {
                                    "0" -> {
                                        tv_type.text = "申请退货"
                                        tv_type.onClick {
                                            startActivity<RequestRefund2Activity>(
                                                    "id" to id,
                                                    "proid" to product.proID,
                                                    "money" to product.proMoney.toDouble().mul(product.num.toDouble()).toString()
                                            )
                                        }
                                    }
                                    "1" -> {
                                        tv_type.text = "申请中"
                                    }
                                    "2" -> {
                                        tv_type.text = "填写物流"
                                        tv_type.onClick {
                                            // The order id and product id, both captured from this
                                            // load, identify which return the next screen handles.
                                            startActivity<RefundDetail2Activity>(
                                                    "id" to id,
                                                    "proid" to product.proID)
                                        }
                                    }
                                    "3" -> {
                                        tv_type.text = "退款成功"
                                    }
                                }
                                ll_container.addView(contentView)
                            }
                        }
                    }
                })
    }

}
