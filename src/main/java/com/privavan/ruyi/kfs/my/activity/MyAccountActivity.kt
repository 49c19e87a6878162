/*
 * Shows the user's account balance and links to the recharge, withdraw and funds-detail screens.
 * personalsel posts the current user id and writes the returned userMoney into the balance view.
 * It runs once on creation and again whenever the receiverMsg hook from BasesActivity gets the
 * type "refresh_acconut". Other types are ignored.
 */
package com.privavan.ruyi.kfs.my.activity

import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class MyAccountActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
        findViewById<TextView>(R.id.tv_title).setText("我的账户")
        val tvDetail = findViewById<TextView>(R.id.tv_detail)
        // Underline is added to the existing paint flags.
        tvDetail.paint.flags = tvDetail.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.onClick {
            finish()
        }
        val btnRecharge = findViewById<Button>(R.id.btn_recharge)
        btnRecharge.onClick {
            startActivity<RechargeActivity>()
        }
        val btnWithdraw = findViewById<Button>(R.id.btn_withdraw)
        btnWithdraw.onClick {
            startActivity<WithdrawActivity>()
        }
        // The underlined text opens the funds detail.
        tvDetail.onClick {
            startActivity<FundsDetailActivity>()
        }
        // The balance is requested only after setContentView, because the callback looks up
        // tv_money in the inflated layout.
        personalsel()
    }

    /**
     * If the reply's state is "1", data.userMoney is copied into tv_money. Any other state only
     * shows the server message, and the balance view keeps its previous text.
     */
    fun personalsel() {
        OkGo.post<String>(BaseUrl.personalsel)
            .params("UserID", MyUtil.getUid())
            .execute(object : MyStringCallback(this) {
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                    if (bean.state != "1") {
                        ToastUtils.showShort(bean.message)
                        return
                    }
                    val data = bean.data
                    // The value is shown as the server sends it, with no number formatting.
                    findViewById<TextView>(R.id.tv_money).text=data.userMoney
                }
            })
    }

    override fun receiverMsg(type: String) {
        // The type must match this string exactly. Senders must post the same spelling to trigger
        // a reload of the balance.
        if (type == "refresh_acconut") {
            personalsel()
        }
    }

}
