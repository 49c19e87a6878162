/*
 * Runs the sign-up screen. Tapping the code button sends a random SMS code to the typed phone and
 * starts a 60-second countdown that keeps the button disabled. sendMsg stores the code together
 * with the phone it went to. The register button checks the agreement, the phone, that code and
 * phone pair, and the password before posting phone and password to the register endpoint. The
 * timer sits in a field so onDestroy can cancel it.
 */
package com.privavan.ruyi.lq.view.activity.login

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.mypubliclibrary.util.WindowUtils
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.jetbrains.anko.sdk27.coroutines.onClick

import java.security.SecureRandom

class RegisterActivity : BasesActivity() {
    /**
     * Flipped by each tap on the agreement row; registration is refused while it is false.
     */
    var isSelected = false
    /**
     * Kept in a field so onDestroy can stop a countdown that is still running.
     */
    var timer: CountDownTimer? = null
    // the code sent by SMS, null until one is sent; it holds only for the phone it was sent to
    var ncode: Int? = null
    /**
     * Checked again at registration, so a code sent to one number is rejected after the phone
     * field is edited.
     */
    var codePhone: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        WindowUtils.setStatusBar(this)
        val fl_code = findViewById<FrameLayout>(R.id.fl_code)
        fl_code.onClick {
            val phoneNumber = findViewById<EditText>(R.id.et_phone).text.toString()
            if (phoneNumber.isEmpty()) {
                ToastUtils.showShort("手机号不能为空")
                return@onClick
            }
            // Runs 60 000 ms with a tick each second; with 42 300 ms left, integer division shows
            // 42. onFinish restores the label and enables the button again.
            timer =
                object : CountDownTimer(60 * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val time = millisUntilFinished / 1000
                        val tvCode = findViewById<TextView>(R.id.tv_get_code)
                        tvCode.text = "${time}S后重新获取"
                    }

                    override fun onFinish() {
                        val tvCode = findViewById<TextView>(R.id.tv_get_code)
                        tvCode.text = "获取验证码"
                        val fl_code = findViewById<FrameLayout>(R.id.fl_code)
                        fl_code.isEnabled = true
                    }
                }.start()
            // Stays disabled until onFinish, so no second code or timer can start mid-countdown.
            fl_code.isEnabled = false
            // Each call replaces ncode, so any earlier code stops matching.
            sendMsg(phoneNumber)
        }


        val btn_register = findViewById<Button>(R.id.btn_register)
        btn_register.onClick {
            if (!isSelected) {
                ToastUtils.showShort("您还未同意用户协议")
                return@onClick
            }
            val phoneNumber = findViewById<EditText>(R.id.et_phone).text.toString()
            val password = findViewById<EditText>(R.id.et_password).text.toString()
            // Empty or non-numeric input becomes null, which the check below rejects.
            val inputCode = findViewById<EditText>(R.id.et_input_code).text.toString().toIntOrNull()
            if (phoneNumber.isEmpty()) {
                ToastUtils.showShort("手机号不能为空")
                return@onClick
            }
            // Also fails when no code was ever sent, since ncode is still null. For example, 4821
            // sent to number A is refused if the field now holds number B.
            if (inputCode == null || ncode != inputCode || phoneNumber != codePhone) {
                ToastUtils.showShort("验证码不正确")
                return@onClick
            }
            if (password.isEmpty()) {
                ToastUtils.showShort("密码不能为空")
                return@onClick
            }
            OkGo.post<String>(BaseUrl.register)
                .params("UserPhone", phoneNumber)
                .params("UserPwd", password)
                .execute(object : MyStringCallback(this@RegisterActivity) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        // The server reports success as state "1"; anything else shows its message
                        // and keeps the form open.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        ToastUtils.showShort("注册成功")
                        // Closing the screen returns to whatever opened it.
                        finish()
                    }
                })
        }
        val ag = findViewById<ConstraintLayout>(R.id.ctl_agreement)
        ag.onClick {
            // The icon is swapped on each toggle so it always matches the flag.
            isSelected = !isSelected
            if (isSelected) {
                val iv = findViewById<ImageView>(R.id.iv_agreement)
                iv.setImageResource(R.drawable.agreement_select)
            } else {
                val iv = findViewById<ImageView>(R.id.iv_agreement)
                iv.setImageResource(R.drawable.agreement_normal)
            }
        }

        val tvExistingAccount = findViewById<TextView>(R.id.tv_existing_account)
        tvExistingAccount.onClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        timer?.cancel()
    }


    fun sendMsg(phone: String) {
        // four-digit verification code in 1000..9999
        ncode = SecureRandom().nextInt(9000) + 1000
        // Set right after the code is drawn, so the stored code and phone always belong to the
        // same send.
        codePhone = phone
        // The phone is added straight into the URL's query string, while the message text goes in
        // as a request parameter.
        OkGo.get<String>(BaseUrl.SMS + "mobile=" + phone)
            .params("msg", "【如意】您的验证码是" + ncode + ",请不要告诉他人哦!")
            .execute(object : StringCallback() {

                // Status codes not listed, or a body without a second field, give getOrNull null
                // and show no toast. The local code is kept either way.
                override fun onSuccess(response: Response<String>) {
                    // the second comma-separated field is the gateway's status code
                    when (response.body().split(",").getOrNull(1)) {
                        "0" -> ToastUtils.showShort("发送成功")
                        "101" -> ToastUtils.showShort("无此用户")
                        "104" -> ToastUtils.showShort("系统忙，请稍后再试")
                        "107" -> ToastUtils.showShort("手机号不符合")
                        "109" -> ToastUtils.showShort("发送失败")
                    }
                }
            })
    }
}
