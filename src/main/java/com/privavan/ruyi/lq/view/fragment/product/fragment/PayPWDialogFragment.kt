/*
 * A payment-password dialog: it checks the typed password against the pay password in the user's
 * profile. Tapping OK with a non-empty entry posts the user id to the profile endpoint. The
 * comparison happens on the device, against the payPwd field of the parsed response. Only on an
 * exact match does it pass the password to click and close. Every failure shows a toast and leaves
 * the dialog open.
 */
package com.privavan.ruyi.lq.view.fragment.product.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesDialogFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.lemon.utils.ScreenUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.sdk27.coroutines.onClick

class PayPWDialogFragment:BasesDialogFragment(){
    // gets the entered password, which the payment sends for the server to check
    var click:((String)->Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_framgent_pay_pw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close icon dismisses without calling click, so the caller gets no signal that the
        // user cancelled.
        requireView().findViewById<ImageView>(R.id.iv_close).onClick {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_ok).onClick {
            val  s= requireView().findViewById<EditText>(R.id.et_input).text.toString()
            // An empty entry is rejected here, before any network request is sent.
            if(s.isEmpty()) {
                ToastUtils.showShort("您输入的密码为空")
                return@onClick
            }

            // Load the user's profile and check the entered password against its pay password
            OkGo.post<String>(BaseUrl.personalsel).params("UserID", MyUtil.getUid()).execute(object : MyStringCallback(mContext){
                override fun onSuccess(response: Response<String>) {
                    val bean: PersonInfoBean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                    // A state other than "1" counts as a failed lookup: the server's message is
                    // shown and the dialog stays open.
                    if (bean.state != "1") {
                        ToastUtils.showShort(bean.message)

                        return
                    }

                    val personBean = bean.data

                    // An empty stored payPwd means no pay password is set yet, so comparing would
                    // be meaningless and the user is sent to set one.
                    if(personBean.payPwd.isEmpty()){
                        ToastUtils.showShort("您还未设置支付密码，请到个人中心设置支付密码")
                        return
                    }
                    // This is a plain string equality, so case and spaces count: "1234 " does not
                    // match "1234".
                    if(s!=personBean.payPwd){
                        ToastUtils.showShort("支付密码不正确")
                        return
                    }else{
                        // click is optional; if it is unset, a correct password still just closes
                        // the dialog.
                        click?.invoke(s)
                        dismiss()
                    }
                }
            })


        }

    }

    /**
     * Same as assigning click directly; the most recent lambda set wins.
     */
    fun setOnclick(cl:(String)->Unit){
        this.click = cl
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume to stretch the window to full screen width, with height wrapping
        // the content.
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)

    }
}
