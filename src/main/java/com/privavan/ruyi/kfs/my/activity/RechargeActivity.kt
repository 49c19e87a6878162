/*
 * Tops up the user's account balance. The screen shows the current balance through personalsel and
 * takes an amount from six preset buttons or from typed input. It also takes a payment method from
 * two rows. On confirm, two posts are chained: addMoney creates an order, and its order number is
 * sent to refillPay. When both report state "1", the balance is reloaded, the "refresh_acconut"
 * event is posted and the success screen opens with the amount.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.view.View
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.base.widget.MyRadioGroup
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.kfs.my.bean.RechargeBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_recharge.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 账户充值
 */
class RechargeActivity : BasesActivity() {
    /**
     * Zero means no amount chosen. The value is set by a preset button or, at confirm time,
     * replaced by the typed value.
     */
    var money = 0
    /**
     * Zero means no method chosen. The ll_wx row sets 1 and the ll_zfb row sets 2, and the value
     * is sent unchanged as PayWay.
     */
    var pay_type = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)

        tv_title.text = "账户充值"
        iv_back.onClick { finish() }

        personalsel()

        // Each row shows its own check icon and hides the other's, so only one method appears
        // selected.
        ll_wx.onClick {
            iv_wx.visibility = View.VISIBLE
            iv_zfb.visibility = View.GONE
            pay_type = 1
        }
        ll_zfb.onClick {
            iv_wx.visibility = View.GONE
            iv_zfb.visibility = View.VISIBLE
            pay_type = 2
        }



        // Each preset also clears the text field, so the typed value cannot override it at
        // confirm. For example, picking rb3 sets money to 100 with an empty field, and 100 is
        // posted.
        rg.setOnCheckedChangeListener(object : MyRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: MyRadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb1 -> {
                        money = 30
                        et_input.text.clear()
                    }
                    R.id.rb2 -> {
                        money = 50
                        et_input.text.clear()
                    }
                    R.id.rb3 -> {
                        money = 100
                        et_input.text.clear()
                    }
                    R.id.rb4 -> {
                        money = 200
                        et_input.text.clear()
                    }
                    R.id.rb5 -> {
                        money = 500
                        et_input.text.clear()
                    }
                    R.id.rb6 -> {
                        money = 1000
                        et_input.text.clear()
                    }
                }
            }
        })


        btn_ok.clickWithTrigger2 {
            // Non-empty input wins over any preset. For example, a preset of 50 followed by typing
            // "80" posts 80. An empty field keeps the last value of money, even a previously typed
            // one.
            val money_str = et_input.text.toString()
            if (money_str.isNotEmpty()) {
                money = money_str.toInt()
            }
            // The amount is checked before the method, so with neither chosen only the amount
            // prompt appears.
            if (money == 0) {
                ToastUtils.showShort("请输入充值金额")
                return@clickWithTrigger2
            }
            if (pay_type == 0) {
                ToastUtils.showShort("请选择充值方式")
                return@clickWithTrigger2
            }
            // This first request only creates the order. Payment happens in the nested refillPay
            // request.
            OkGo.post<String>(BaseUrl.addMoney)
                .params("PayWay", pay_type)
                .params("UserID", MyUtil.getUid())
                .params("Money", money)
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean<RechargeBean>(
                            response.body(),
                            RechargeBean::class.java
                        )
                        // Any state other than "1" stops the chain and shows the server's message.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                        } else {
                            //支付
                            OkGo.post<String>(BaseUrl.refillPay)
                                .params("OrderNum", bean.data.orderNum)
                                .execute(object : MyStringCallback(this@RechargeActivity) {
                                    // This runs only after an order was created, and it receives
                                    // the order number from the first response.
                                    override fun onSuccess(response: Response<String>) {
                                        val bean = GsonUtil.getBean<PublishBean>(
                                            response.body(),
                                            PublishBean::class.java
                                        )
                                        if (bean.state != "1") {
                                            ToastUtils.showShort(bean.message)
                                        } else {
                                            // The balance is reloaded after payment so that
                                            // tv_balance reflects the top-up.
                                            personalsel()
                                            //发消息
                                            EventBus.getDefault().post("refresh_acconut")
                                            // The success screen receives the amount under "data".
                                            startActivity<RechargeSucessActivity>("data" to money)
                                        }
                                    }
                                })
                        }
                    }
                })
        }
    }

    /**
     * Fetches the user's record and writes userMoney followed by "元" into tv_balance. It is called
     * on open and again after a successful payment. On a non-"1" state, only the message is shown
     * and the old balance text stays.
     */
    fun personalsel() {
        OkGo.post<String>(BaseUrl.personalsel)
            .params("UserID", MyUtil.getUid())
            .execute(object : MyStringCallback(this) {
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean<PersonInfoBean>(
                        response.body(),
                        PersonInfoBean::class.java
                    )
                    if (bean.state != "1") {
                        ToastUtils.showShort(bean.message)
                    } else {
                        tv_balance.text = bean.data.userMoney+"元"
                    }
                }
            })
    }

}
