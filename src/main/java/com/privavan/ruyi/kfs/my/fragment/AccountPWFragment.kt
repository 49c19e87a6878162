/*
 * Lets the user change the account password after proving control of a phone number with an SMS
 * code. Tapping tv_code locks that button for 60 seconds and calls sendMsg, which makes the code
 * locally, stores it with the target number in ncode and codePhone, and sends it by SMS. Tapping
 * btn_ok accepts the form only when the typed code and phone match that stored pair and the two
 * new passwords agree, then posts the change.
 */
package com.privavan.ruyi.kfs.my.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_account_pw.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.security.SecureRandom

class AccountPWFragment : BasesFragment() {
    var time: CountDownTimer? = null
    // the code sent by SMS, null until one is sent; it holds only for the phone it was sent to
    var ncode: Int? = null
    /**
     * Phone number the current ncode was sent to; btn_ok rejects the code if the phone field no
     * longer holds this number.
     */
    var codePhone: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_account_pw, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tv_code.onClick {
            var phone = et_phone.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.showShort("手机号不能为空")
                return@onClick
            }
            // Runs 60 s with one tick per second; tv_code stays disabled until onFinish restores
            // its label and enables it, so no new code can be requested mid-countdown.
            time = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    tv_code.text = "发送验证码"
                    tv_code.isEnabled = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division shows whole seconds, e.g. 59500 ms left gives 59S.
                    tv_code?.text = "${millisUntilFinished / 1000}S后重新发送"
                }
            }
            tv_code.isEnabled = false
            time?.start()
            sendMsg(phone)
        }

        btn_ok.onClick {
            var phone = et_phone.text.toString()
            var code = et_code.text.toString()
            var oldpw = et_pw.text.toString()
            var npw = et_npw.text.toString()
            var cpw = et_cpw.text.toString()

            if (phone.isEmpty()) {
                ToastUtils.showShort("手机号码不能为空")
                return@onClick
            }

            // Before any code is sent ncode is null, so its toString gives null, which never
            // equals the typed text and the check fails. With 4821 sent to one number, typing 4821
            // passes only while the phone field still holds that same number.
            if (ncode?.toString() != code || phone != codePhone) {
                ToastUtils.showShort("验证码不正确")
                return@onClick
            }

            if (npw.isEmpty()) {
                ToastUtils.showShort("新密码不能为空")
                return@onClick
            }

            if (npw != cpw) {
                ToastUtils.showShort("两次密码不一致")
                return@onClick
            }

            // newPwd takes cpw, which equals npw once the check above has passed.
            OkGo.post<String>(BaseUrl.updatepwdss2).params("UserID", MyUtil.getUid())
                .params("oldPwd", oldpw)
                .params("newPwd", cpw)
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        var bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        if (bean.state == "1") {
                            ToastUtils.showShort("密码设置成功")
                            activity?.finish()
                        } else {

                            ToastUtils.showShort(bean.message)
                        }
                    }

                })
        }
    }


    fun sendMsg(phone: String) {
        // four-digit verification code in 1000..9999
        ncode = SecureRandom().nextInt(9000) + 1000
        codePhone = phone
        OkGo.get<String>(BaseUrl.SMS + "mobile=$phone")
            .params("msg", "【如意】您的验证码是${ncode},请不要告诉他人哦!")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // Only the second comma-separated field of the reply is read: for a body such
                    // as a,0 it is 0 and the success toast shows. A one-field body gives null from
                    // getOrNull, and any value not listed matches no branch, so no message shows.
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


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update tv_code after the fragment is
        // gone.
        time?.cancel()

    }
}
