/*
 * Lets the user request a withdrawal of their balance. onCreate wires the click handlers, then
 * calls personalsel, which fetches the balance, shows it and stores it in money. The two method
 * rows switch which check icon is visible and set pay_way. The confirm button checks account,
 * password, method and amount in that order and stops at the first missing one. It then posts them
 * to addBillOrder, and on success it broadcasts a refresh event and closes.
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
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_withdraw.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class WithdrawActivity: BasesActivity() {
    
    // 0 = not chosen, 1 = WeChat, 2 = Alipay
    var pay_way = 0
    /**
     * Holds the balance parsed in personalsel and stays 0.0 until that response arrives, so
     * tapping tv_all earlier writes "0.0" into the amount field.
     */
    var money = 0.0
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        
        tv_title.text = "提现"
        
        iv_back.onClick {
            finish()
        }
        
        ll_wx.onClick {
            iv_wx.visibility = View.VISIBLE
            iv_zfb.visibility = View.GONE
            pay_way = 1
        }
        
        ll_zfb.onClick {
            iv_wx.visibility = View.GONE
            iv_zfb.visibility = View.VISIBLE
            pay_way = 2
        }
        
        tv_all.onClick { 
            et_input.setText(money.toString())
        }
        
        btn_ok.clickWithTrigger2 {
            // The amount is sent as raw text: only emptiness is checked here, not the number
            // format or whether it exceeds money.
            val amount = et_input.text.toString()
            val pw = et_pay_pw.text.toString()
            val account = et_account.text.toString()
            if (account.isEmpty()) {
                ToastUtils.showShort("请输入提现账户")
                return@clickWithTrigger2
            }
            if (pw.isEmpty()) {
                ToastUtils.showShort("支付密码为空或未设置支付密码")
                return@clickWithTrigger2
            }
            if (pay_way == 0) {
                ToastUtils.showShort("请选择提现方式")
                return@clickWithTrigger2
            }
            if (amount.isEmpty()) {
                ToastUtils.showShort("请输入金额")
                return@clickWithTrigger2
            }
            // Payment is always 1 or 2 here, because pay_way 0 was rejected above; the password is
            // sent as typed.
            OkGo.post<String>(BaseUrl.addBillOrder)
                    .params("UserID", MyUtil.getUid())
                    .params("Payment", pay_way)
                    .params("BillMoney", amount)
                    .params("Paypassword", pw)
                    .params("AccountNum", account)
                    .execute(object: MyStringCallback(this@WithdrawActivity) {
                        override fun onSuccess(response: Response<String>) {
                            val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                            // Any state other than "1" shows the server message and keeps the
                            // screen open, so the user can correct the input and tap again.
                            if (bean.state != "1") {
                                ToastUtils.showShort(bean.message)
                                return
                            }
                            ToastUtils.showShort("提现申请已提交")
                            // Posts this exact string on the default EventBus before finishing, so
                            // subscribers matching it can reload account data.
                            EventBus.getDefault().post("refresh_acconut")
                            finish()
                        }
                    })
        }
        
        personalsel()
        
    }
    
    /**
     * Requests the profile for the current user id and fills the balance label and money from
     * data.userMoney; on a non-"1" state it only shows the message.
     */
    fun personalsel() {
        OkGo.post<String>(BaseUrl.personalsel)
                .params("UserID", MyUtil.getUid())
                .execute(object: MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        val data = bean.data
                        tv_money.text = "可用余额${data.userMoney}元"
                        // Parsed so tv_all can reuse it: "12.50" becomes 12.5 and is written back
                        // as "12.5", and "100" comes back as "100.0".
                        money = data.userMoney.toDouble()
                    }
                })
    }
    
}
