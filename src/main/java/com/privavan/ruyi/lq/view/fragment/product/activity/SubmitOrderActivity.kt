/*
 * Shows an order's amount and delivery details taken from the intent, lets the user pick one of
 * three payment rows, and pays from the account balance after a password dialog. On creation it
 * also requests the user's personal info, which fills balance; the pay button checks balance
 * before opening the dialog. The entered password is posted with the order number, and a state of
 * "1" opens the success screen and closes this one. The other two payment rows only show a toast.
 */
package com.privavan.ruyi.lq.view.fragment.product.activity

import android.os.Bundle
import android.view.View
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ConfirmOrderData
import com.privavan.ruyi.lq.view.fragment.product.fragment.PayPWDialogFragment
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_submit_order.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class SubmitOrderActivity : BasesActivity() {
    // Selected payment option, -1 while none is chosen; 4 pays from the account balance
    var pay_way = -1
    /**
     * Stays 0.0 until the personal-info request succeeds, so a tap on pay before then fails the
     * balance check for any positive amount.
     */
    var balance = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_order)
        tv_title.setText("提交订单")
        iv_back.onClick { finish() }

        val data = intent.getParcelableExtra<ConfirmOrderData>("data")

        tv_money.setText(data?.Money + "元")
        tv_name.setText("收货信息：" + data?.UserName + "  " + data?.UserPhone)
        tv_address.setText(data?.ProvinceName + data?.CityName + data?.AreaName + data?.UserAdder)

        // Each row shows only its own check icon and hides the other two, so one icon is visible
        // after any tap; 1 and 2 are the codes for the other two rows.
        ll_zfb.onClick {
            iv_zfb.visibility = View.VISIBLE
            iv_wx.visibility = View.GONE
            iv_ye.visibility = View.GONE
            pay_way = 1
        }
        ll_wx.onClick {
            iv_zfb.visibility = View.GONE
            iv_wx.visibility = View.VISIBLE
            iv_ye.visibility = View.GONE
            pay_way = 2
        }
        ll_ye.onClick {
            iv_zfb.visibility = View.GONE
            iv_wx.visibility = View.GONE
            iv_ye.visibility = View.VISIBLE
            pay_way = 4
        }
        btn_ok.onClick {
            // With nothing chosen, the handler stops here before any amount or balance is read.
            if (pay_way == -1) {
                ToastUtils.showShort("请选择支付方式")
                return@onClick
            }
            if (pay_way == 4) {
                // Money is a string parsed here; with balance 50.0 and Money "80", 50 < 80, so the
                // toast shows and no dialog opens.
                if (balance < (data.Money.toDouble())) {
                    ToastUtils.showShort("余额不足")
                    return@onClick
                }
                val fragment = PayPWDialogFragment()
                fragment.show(supportFragmentManager, "fd")

                // The request is sent only when the dialog hands back the entered password; PayWay
                // 4 matches the balance row.
                fragment.setOnclick { entered ->
                    OkGo.post<String>(BaseUrl.PROZF)
                            .params("OrderNum", data.OrderID)
                            .params("PayWay", 4)
                            .params("PayPwd", entered)
                            .execute(object : MyStringCallback(this@SubmitOrderActivity) {
                                override fun onSuccess(response: Response<String>) {
                                    val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                    // The state is compared as a string, so any value other than
                                    // "1" shows the server's message and keeps the user on this
                                    // screen.
                                    if (bean.state != "1") {
                                        ToastUtils.showShort(bean.message)
                                        return
                                    }
                                    // Finishing after the success screen starts keeps back
                                    // navigation from returning to the paid order.
                                    startActivity<SubmitSucessActivity>()
                                    finish()
                                }

                            })
                }

            } else {
                ToastUtils.showShort("先用余额支付试试吧，其他支付待实现")
            }
        }
        // Runs once at creation, independent of any click, and its result is the only source of
        // balance.
        OkGo.post<String>(BaseUrl.personalsel)
                .params("UserID", MyUtil.getUid())
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        val personBean = bean.data
                        // Kept as a double for the comparison above, while the raw string is shown
                        // in the label.
                        balance = personBean.userMoney.toDouble()
                        tv_ye_money.text = "(" + personBean.userMoney + "元)"
                    }
                })
    }
}
