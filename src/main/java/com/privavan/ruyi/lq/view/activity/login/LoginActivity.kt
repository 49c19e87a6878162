/*
 * Login screen: if a uid is already stored, it goes straight to MainActivity; otherwise it wires
 * click handlers that switch between password and code modes, check the input, post to the login
 * endpoint and store the returned ID. Code mode depends on sendMsg, which draws a code, remembers
 * the phone number it was sent to and sends it by SMS. The login check compares against those two
 * fields, so a code must be requested before code login can pass. A 60-second timer locks the
 * get-code button and is cancelled in onDestroy. The WeChat button needs
 * isWXAppInstalledAndSupported to run first, because that call creates the api used by sendReq.
 */
package com.privavan.ruyi.lq.view.activity.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.example.mypubliclibrary.util.WindowUtils
import com.privavan.ruyi.R
import com.privavan.ruyi.common.MainActivity
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.lq.view.bean.Login
import com.privavan.ruyi.lq.view.bean.LoginBean
import com.lemon.utils.LogUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.OkHttpClient

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

import java.security.SecureRandom

/**
 * Holds mutable state shared by the click handlers: the login mode, the countdown, the WeChat
 * handle and the last code sent.
 */
class LoginActivity : BasesActivity() {
    var timer: CountDownTimer? = null
    /**
     * Also sent as the Type parameter of the login request.
     */
    var type = 1//1密码  2验证码
    var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        WindowUtils.setStatusBar(this)
        // Only the login post uses this client; the SMS request goes through OkGo's default
        // client.
        val client = OkHttpClient.Builder().addInterceptor(Intercep()).build()
        // The return skips wiring any listeners, since the activity is finishing.
        if (!MyUtil.getUid().isNullOrEmpty()) {
            startActivity<MainActivity>()
            finish()
            return
        }
        //切换密码登录
        tv_type1.onClick {
            type = 1
            tv_type1.textColor = resources.getColor(R.color.color_e7141b)
            tv_type2.textColor = resources.getColor(R.color.color_33)
            // The password field is only hidden in code mode, not cleared, so whatever it holds is
            // still sent as UserPwd.
            et_password.visibility = View.VISIBLE
            et_get_code.visibility = View.GONE
            tv_forget.visibility = View.VISIBLE
            tv_get_code.visibility = View.GONE
        }
        //切换验证码登录
        tv_type2.onClick {
            type = 2
            tv_type1.textColor = resources.getColor(R.color.color_33)
            tv_type2.textColor = resources.getColor(R.color.color_e7141b)
            et_password.visibility = View.GONE
            et_get_code.visibility = View.VISIBLE
            tv_forget.visibility = View.GONE
            tv_get_code.visibility = View.VISIBLE
        }
        //立即注册
        tv_now_registered.clickWithTrigger2 {
            startActivity<RegisterActivity>()
        }
        //登录
        btn_login.clickWithTrigger2 {
            val phone = et_phone.text.toString()
            val password = et_password.text.toString()
            // Empty or non-numeric input becomes null and fails the mode-2 check. Leading zeros
            // are dropped, so "0123" becomes 123, which can never equal a code of 1000 or more.
            val yzm = et_get_code.text.toString().toIntOrNull()
            if (phone.isEmpty()) {
                ToastUtils.showShort("请输入手机号")
                return@clickWithTrigger2
            }
            if (type == 1 && password.isEmpty()) {
                ToastUtils.showShort("密码不能为空")
                return@clickWithTrigger2
            }
            // Before any send, ncode is null and every entry is rejected. If a code goes to one
            // number and the phone field is then edited, phone no longer equals codePhone and
            // login is refused.
            if (type == 2 && (yzm == null || yzm != ncode || phone != codePhone)) {
                ToastUtils.showShort("验证码不正确")
                return@clickWithTrigger2
            }
            OkGo.post<String>(BaseUrl.login)
                .params("UserPhone", phone)
                .params("UserPwd", password)
                .params("Type", type)
                .client(client)
                .execute(object : MyStringCallback(this) {

                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), LoginBean::class.java)
                        // Only state "1" counts as success; otherwise the server message is shown
                        // and the user stays on this screen.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        LogUtils.i("ddsaf", GsonUtil.getBaseBean(response.body(), Login::class.java).toString())
                        val data = bean.data
                        // Once the ID is stored, the next onCreate takes the early jump to
                        // MainActivity.
                        MyUtil.setUid(data.ID)
                        startActivity<MainActivity>()
                        finish()
                    }
                })
        }
        //获取验证码
        tv_get_code.onClick {
            val phone = et_phone.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.showShort("手机号不能为空")
                return@onClick
            }
            // A new timer is made on each tap, but the button is disabled right after start, so no
            // second tap can happen until onFinish. Ticks divide by 1000, so 59999 ms shows 59.
            timer = object : CountDownTimer(60000, 1000) {
                override fun onFinish() {
                    tv_get_code.isEnabled = true
                    tv_get_code.text = "获取验证码"
                }

                override fun onTick(millisUntilFinished: Long) {
                    tv_get_code.text = "${millisUntilFinished / 1000}S后重新获取"
                }
            }
            // ncode is set synchronously inside sendMsg, so it is valid even if the SMS request
            // later fails.
            sendMsg(phone)
            timer?.start()
            tv_get_code.isEnabled = false
        }
        //忘记密码
        tv_forget.clickWithTrigger2 {
            startActivity<FindPwdActivity>()
        }
        //微信登录
        iv_login_wx.clickWithTrigger2 {
            if (isWXAppInstalledAndSupported()) {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "mugu_login"
                api?.sendReq(req)
            } else ToastUtils.showShort("微信未安装")
        }
    }

    //判断是否安装微信
    fun isWXAppInstalledAndSupported(): Boolean {
        // A new api instance is created on every check and replaces the previous one.
        api = WXAPIFactory.createWXAPI(this, "")
        return api!!.isWXAppInstalled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops later ticks from writing to views after the screen is destroyed.
        timer?.cancel()
    }

    /**
     * 验证码, null until one is sent; it holds only for the phone it was sent to
     */
    var ncode: Int? = null
    var codePhone: String? = null
    /**
     * Each call overwrites both ncode and codePhone, so only the most recent code for the most
     * recent number is accepted.
     */
    fun sendMsg(phone: String) {
        // four-digit code in 1000..9999
        ncode = SecureRandom().nextInt(9000) + 1000
        codePhone = phone
        OkGo.get<String>(BaseUrl.SMS + "mobile=$phone")
            .params("msg", "【如意】您的验证码是$ncode,请不要告诉他人哦!")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val strRsp = response.body()
                    // The second comma-separated field selects the toast. A missing field or an
                    // unlisted value shows nothing.
                    val array = strRsp.split(",")
                    when (array.getOrNull(1)) {
                        "0" -> ToastUtils.showShort("发送成功")
                        "107" -> ToastUtils.showShort("手机号不符合")
                        "101" -> ToastUtils.showShort("无此用户")
                        "109" -> ToastUtils.showShort("发送失败")
                        "104" -> ToastUtils.showShort("系统忙，请稍后再试")
                    }
                }
            })
    }


}
