/*
 * Shows a bottom-anchored payment sheet for one order, lets the user pick a payment method and
 * submits the payment to the server. The order number comes from the fragment's tag and the amount
 * from the "data" argument. The window is styled when the view is created, then stretched to
 * screen width on each resume. Once the activity exists, the dialog requests the user's balance
 * for display and wires the choice rows and confirm button. A successful payment calls the
 * registered listener and closes the dialog.
 */
package com.privavan.ruyi.kfs.my.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesDialogFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ScreenUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.sdk27.coroutines.onClick

class PayDialogFragment : BasesDialogFragment() {
    /**
     * 1：支付宝，2：微信，4：余额
     */
    var pay_way = 0
    /**
     * Called only after the server reports a successful payment, just before the dialog closes;
     * set it through setClickResult.
     */
    var listener: (() -> Unit)? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var root = inflater.inflate(R.layout.pay_dialog_framgment, container, false)
        var window: Window? = dialog?.window
        // Alpha 0x80 on black: the background is about half-transparent black.
        window?.setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        // The gravity and size set here anchor the sheet to the bottom; the WRAP_CONTENT width is
        // later replaced by the full screen width in onResume.
        var params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        window?.attributes?.windowAnimations = R.style.ShareDiaolog

        return root

    }


    /**
     * Reads the tag and arguments set by whoever shows the dialog; if the "data" argument is
     * missing, the amount text shows "null".
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_order).text = "订单号：${tag}"
        requireView().findViewById<TextView>(R.id.tv_money).text = "待支付金额：￥${arguments?.getString("data")}"
        // Runs in parallel with the setup below, so the balance label fills in only when that
        // response arrives.
        personalsel()
        // Each of the three rows sets pay_way to its code and shows only its own check icon, so
        // exactly one mark is visible after any tap.
        requireView().findViewById<LinearLayout>(R.id.ll_zfb).onClick {
            pay_way = 1
            requireView().findViewById<ImageView>(R.id.iv_zfb).visibility = VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_wx).visibility = GONE
            requireView().findViewById<ImageView>(R.id.iv_ye).visibility = GONE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_wx).onClick {
            pay_way = 2
            requireView().findViewById<ImageView>(R.id.iv_zfb).visibility = GONE
            requireView().findViewById<ImageView>(R.id.iv_wx).visibility = VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_ye).visibility = GONE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_ye).onClick {
            pay_way = 4
            requireView().findViewById<ImageView>(R.id.iv_zfb).visibility = GONE
            requireView().findViewById<ImageView>(R.id.iv_wx).visibility = GONE
            requireView().findViewById<ImageView>(R.id.iv_ye).visibility = VISIBLE
        }

        requireView().findViewById<Button>(R.id.btn_ok).onClick {
            // Zero is the initial value and means no row was tapped yet, so nothing is sent.
            if (pay_way == 0) {
                ToastUtils.showShort("请选择支付方式")
            } else {
                // The order number is the dialog's tag, and PayPwd is always sent as an empty
                // string.
                OkGo.post<String>(BaseUrl.PROZF).params("OrderNum", tag).params("PayWay", pay_way).params("PayPwd", "")
                        .execute(object : MyStringCallback(mContext) {
                            override fun onSuccess(response: Response<String>) {
                                val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                // Any state other than "1" shows the server message and leaves the
                                // dialog open for another try.
                                if (bean.state != "1") {
                                    ToastUtils.showShort(bean.message)
                                } else {
                                    listener?.invoke()
                                    dismiss()
                                }
                            }
                        })
            }
        }
    }

    fun personalsel() {
        // Looks up the current user's balance and writes it in parentheses next to the balance
        // option, for example "(12.50)" when userMoney is 12.50.
        OkGo.post<String>(BaseUrl.personalsel).params("UserID", MyUtil.getUid()).execute(object : MyStringCallback(mContext) {
            override fun onSuccess(response: Response<String>) {
                val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                if (bean.state != "1") {
                    ToastUtils.showShort(bean.message)
                } else {
                    val data = bean.data
                    // the dialog may be dismissed before the balance arrives
                    view?.findViewById<TextView>(R.id.tv_ye_money)?.text =
                        "(" + data.userMoney + ")"
                }
            }
        })
    }

    /**
     * Only stores the callback, so it must be set before the confirm button succeeds or nothing is
     * notified.
     */
    fun setClickResult(listener: () -> Unit) {
        this.listener = listener
    }


    /**
     * Runs on every resume, so the full-width layout is reapplied after the dialog comes back to
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)

    }

}
