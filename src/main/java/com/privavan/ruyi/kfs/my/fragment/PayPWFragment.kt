/*
 * Lets a user set a payment password after verifying a phone number by SMS code. Tapping the code
 * button disables it for a 60-second countdown and calls sendMsg, which draws a random code,
 * records it with the phone number and sends it by SMS. The OK button checks the form against that
 * recorded code and phone, then posts the new password with the user id. The countdown timer is
 * kept in a field so onDestroy can cancel it.
 */
package com.privavan.ruyi.kfs.my.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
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
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.security.SecureRandom

class PayPWFragment : BasesFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pay_pw, container, false)
    }

    var time: CountDownTimer? = null

    //    验证码, null until one is sent; it holds only for the phone it was sent to
    var ncode: Int? = null
    var codePhone: String? = null
    /**
     * Listeners are attached here because the layout inflated in onCreateView is ready by now.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_code).onClick {
            val mobile: String = requireView().findViewById<EditText>(R.id.et_phone).text.toString()
            if (mobile.isEmpty()) {
                ToastUtils.showShort("手机号不能为空")
            } else {
                // Each tap builds a new timer, but the button stays disabled until onFinish
                // re-enables it, so a second tap cannot start another countdown meanwhile.
                time = object : CountDownTimer((60 * 1000).toLong(), 1000) {
                    override fun onFinish() {
                        requireView().findViewById<TextView>(R.id.tv_code).text = "发送验证码"
                        requireView().findViewById<TextView>(R.id.tv_code).isEnabled = true
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Shows whole seconds left, e.g. 42000 ms gives "42S后重新发送".
                        requireView().findViewById<TextView>(R.id.tv_code)?.text =
                                (millisUntilFinished / 1000).toString() + "S后重新发送"
                    }
                }
                // Disabled before sending so a fast second tap cannot request another code.
                requireView().findViewById<TextView>(R.id.tv_code).isEnabled = false
                time?.start()
                sendMsg(mobile)
            }
        }

        requireView().findViewById<Button>(R.id.btn_ok).onClick {
            val mobile = requireView().findViewById<EditText>(R.id.et_phone).text.toString()
            val code = requireView().findViewById<EditText>(R.id.et_code).text.toString()
            val pw = requireView().findViewById<EditText>(R.id.et_pw).text.toString()
            val cpw = requireView().findViewById<EditText>(R.id.et_cpw).text.toString()
            when {
                mobile.isEmpty() -> ToastUtils.showShort("手机号不能为空")
                // Before any code is sent, ncode is null and null never equals the typed text, so
                // this rejects. It also rejects if the phone was edited after the code was sent.
                ncode?.toString() != code || mobile != codePhone -> ToastUtils.showShort("验证码不正确")
                pw.isEmpty() -> ToastUtils.showShort("密码不能为空")
                pw != cpw -> ToastUtils.showShort("两次密码不一致")
                else -> OkGo.post<String>(BaseUrl.paymentpwd).params("UserID", MyUtil.getUid())
                        .params("newPwd", pw)
                        .execute(object : MyStringCallback(mContext) {
                            override fun onSuccess(response: Response<String>) {
                                var beans = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                // Only a state of "1" counts as success; anything else shows the
                                // server's message.
                                if (beans.state != "1") {
                                    ToastUtils.showShort(beans.message)
                                } else {
                                    ToastUtils.showShort("支付密码设置成功")
                                    activity?.finish()
                                }
                            }
                        })
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks do not run after the fragment is destroyed.
        time?.cancel()
    }

    fun sendMsg(mobile: String) {
        // nextDouble is in [0, 1), so this yields 1000 to 9999, always four digits; e.g. 0.5 gives
        // 5.5 * 1000 = 5500.
        ncode = ((SecureRandom().nextDouble() * 9 + 1) * 1000).toInt()
        // Each send replaces the stored code and phone, so only the latest code is accepted.
        codePhone = mobile
        OkGo.get<String>(BaseUrl.SMS + "mobile=" + mobile).params("msg", "【如意】您的验证码是" + ncode +
                ",请不要告诉他人哦!").
                execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // the second comma-separated field of the reply is the status code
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
