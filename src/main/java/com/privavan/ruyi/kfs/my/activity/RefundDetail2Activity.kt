/*
 * Shows the refund detail for one order item, identified by the "proid" and "id" string extras.
 * The apply action forwards both ids to LogisticsActivity. The cancel action asks for confirmation
 * in a dialog and then posts both ids to BaseUrl.delReturn. If the response state is "1", it
 * broadcasts "fill_wuliu" on EventBus, shows a toast and closes. For any other state it shows the
 * server's message as a toast.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.myview.IOSDialog
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class RefundDetail2Activity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_detail2)
        findViewById<TextView>(R.id.tv_title).text = "退款详情"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }

        // Both ids are read once here as nullable strings. The click handlers below capture them,
        // so the logistics screen and the cancel request always receive the same pair.
        val pid = intent.getStringExtra("proid")
        val oid = intent.getStringExtra("id")

        findViewById<TextView>(R.id.tv_apply).onClick {
            startActivity<LogisticsActivity>("proid" to pid,"id" to oid)
        }

        //撤销申请
        findViewById<TextView>(R.id.tv_cancel).onClick {
            IOSDialog.getInstance(this@RefundDetail2Activity).builder()
                    .setTitle("确定要撤销申请吗？")
                    .setPositiveButton("确定", View.OnClickListener {
                        // The request is built only inside the positive button's listener, so
                        // nothing is sent until the user confirms.
                        OkGo.post<String>(BaseUrl.delReturn)
                                .params("OrderID", oid)
                                .params("ProID", pid)
                                .execute(object : MyStringCallback(this@RefundDetail2Activity) {
                                    override fun onSuccess(response: Response<String>) {
                                        // GsonUtil turns the response body into a PublishBean, and
                                        // only a state of exactly "1" counts as success.
                                        val bean = GsonUtil.getBean<PublishBean>(response.body(), PublishBean::class.java)
                                        if (bean.state == "1") {
                                            // The plain string event is posted before finish(), so
                                            // any EventBus subscriber listening for "fill_wuliu"
                                            // can refresh after the application is withdrawn.
                                            EventBus.getDefault().post("fill_wuliu")
                                            ToastUtils.showShort("已取消申请")
                                            finish()
                                        } else {
                                            // On any other state the screen stays open with the
                                            // server's message, so the user can try again.
                                            ToastUtils.showShort(bean.message)
                                        }

                                    }
                                })
                    })
                    .setNegativeButton("取消", null).show()
        }
    }
}
