/*
 * Resets a password by phone in two steps. The code button generates a random four-digit code,
 * remembers the phone it belongs to and sends the code by SMS, while a 60-second countdown keeps
 * the button disabled. The confirm button then checks the typed code and phone against those
 * remembered values and, if the two password fields match, posts the new password. The fields
 * ncode and codePhone are the state shared between the two steps, and onDestroy cancels the timer.
 */
package com.privavan.ruyi.lq.view.activity.login

import android.os.Bundle
import android.os.CountDownTimer
import com.example.mypubliclibrary.util.WindowUtils
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_find_pwd.*
import java.security.SecureRandom

class FindPwdActivity : BasesActivity() {
    var timer: CountDownTimer? = null
    // the code sent by SMS, null until one is sent; it holds only for the phone it was sent to
    var ncode: Int? = null
    var codePhone: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd)
        WindowUtils.setStatusBar(this)


        // Clicks are throttled to 1500 ms, and an empty phone is the only input rejected before
        // the SMS request.
        fl_code.clickWithTrigger2(1500) {
            val phone = et_phone.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.showShort("手机号不能为空")
                return@clickWithTrigger2
            }
            // Counts down 60 s in one-second ticks; with 42,300 ms left, integer division shows
            // 42.
            timer = object : CountDownTimer(1000 * 60, 1000) {
                override fun onFinish() {
                    tv_get_code.text = "获取验证码"
                    fl_code.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    tv_get_code.text = "${millisUntilFinished / 1000}S后重新获取"

                }
            }
            // The button stays disabled until onFinish re-enables it, and each new send replaces
            // ncode, so an older code no longer matches.
            timer?.start()
            fl_code.isEnabled=false
            sendMsg(phone)
        }

        btn_confirm.clickWithTrigger2(1500) {

            val phone = et_phone.text.toString()
            val code = et_input_code.text.toString()
            val pwd = et_password.text.toString()
            val conti = et_continue_password.text.toString()
            if (phone.isEmpty()){
                ToastUtils.showShort("手机号不能为空")
                return@clickWithTrigger2
            }
            // Fails when no code has been sent yet (a null ncode gives null, which never equals
            // the text), when the code differs, or when the phone was edited after sending.
            if (ncode?.toString() != code || phone != codePhone) {
                ToastUtils.showShort("验证码不正确")
                return@clickWithTrigger2
            }


            // The two fields must match exactly, and no length rule is applied.
            if (pwd.isEmpty() || pwd != conti) {
                ToastUtils.showShort("密码为空或两次密码不一致")
                return@clickWithTrigger2
            }
            OkGo.post<String>(BaseUrl.updatepwdss)
                .params("UserPhone", phone)
                .params("newPwd", pwd).execute(object : MyStringCallback(this@FindPwdActivity) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        // Any state other than "1" shows the server's message and keeps the screen
                        // open.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        ToastUtils.showShort("密码重置成功")
                        finish()
                    }
                })
        }
    }

    fun sendMsg(phone: String) {
        // four-digit verification code, 1000..9999
        ncode = SecureRandom().nextInt(9000) + 1000
        codePhone = phone
        // The phone is appended to the URL as plain text, while the message text goes through
        // params.
        OkGo.get<String>(BaseUrl.SMS + "mobile=" + phone)
            .params("msg", "【如意】您的验证码是" + ncode + ",请不要告诉他人哦!")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // The reply is read as comma-separated fields and only the second is matched.
                    // A reply without a comma, or any value not listed, shows no toast.
                    val split = response.body().split(",")
                    when (split.getOrNull(1)) {
                        "0" -> ToastUtils.showShort("发送成功")
                        "104" -> ToastUtils.showShort("系统忙，请稍后再试")
                        "109" -> ToastUtils.showShort("发送失败")
                        "107" -> ToastUtils.showShort("手机号不符合")
                        "101" -> ToastUtils.showShort("无此用户")
                    }

                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown from updating views after the activity is gone.
        timer?.cancel()
    }
}
