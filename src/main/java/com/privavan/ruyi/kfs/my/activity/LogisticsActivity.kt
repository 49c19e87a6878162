/*
 * Collects a courier name and tracking number for a return and submits them together with the
 * order and product ids passed in the starting intent. On a reply whose state is "1", it posts
 * "fill_wuliu" on the default EventBus, closes any open RefundDetail2Activity through
 * ActivityCollector and finishes itself. Any other state shows the server message.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.ActivityCollector
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class LogisticsActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics)
        findViewById<TextView>(R.id.tv_title).setText("填写物流信息")
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.onClick {
            finish()
        }
        // The extras are read once at creation, and the click handler captures them, so every
        // submit sends these same ids.
        val pid = intent.getStringExtra("proid")
        val id = intent.getStringExtra("id")
        val btnOk = findViewById<Button>(R.id.btn_ok)
        btnOk.onClick {
            val company = findViewById<EditText>(R.id.et_company).text.toString()
            val num = findViewById<EditText>(R.id.et_num).text.toString()
            // Only the tracking number is checked; an empty courier name is still submitted.
            if (num.isEmpty()) {
                ToastUtils.showShort("请填写物流单号")
                return@onClick
            }
            OkGo.post<String>(BaseUrl.adderReturn)
                .params("OrderID", id)
                .params("ProID", pid)
                .params("KdName", company)
                .params("KdNum", num)
                .execute(object : MyStringCallback(this@LogisticsActivity) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        // Any state other than "1" counts as failure and leaves this screen open,
                        // so the user can edit the fields and submit again.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        // Subscribers can match this exact string to react to the filled-in
                        // logistics. The refund detail screen is then closed so that finishing
                        // this activity does not return to it.
                        EventBus.getDefault().post("fill_wuliu")
                        ActivityCollector.finishActivity(RefundDetail2Activity::class.java)
                        ToastUtils.showShort("提交成功")
                        finish()
                    }

                })
        }
    }

}
