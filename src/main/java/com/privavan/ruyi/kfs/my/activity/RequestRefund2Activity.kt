/*
 * Collects a refund request for one order and submits it through three chained network calls. The
 * maximum amount, order id and product id come from the launching intent, two pickers set the
 * request type and reason, and picked images are added through the adapter. On submit the form is
 * validated, the files built from datas are uploaded, the upload result is sent with the form as
 * the refund record, and the order is then set to state 5. Each call starts only after the
 * previous one returns state "1"; any other state shows the server message and ends the chain.
 */
package com.privavan.ruyi.kfs.my.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.PickerUtil
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.ImagesViewAdapter
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class RequestRefund2Activity : BasesActivity() {

    /**
     * Request type sent as ReClass: 0 means nothing chosen yet, otherwise the picker position plus
     * one, so the first option gives 1 and the second gives 2.
     */
    var reClass: Int = 0
    lateinit var mAdapter: ImagesViewAdapter
    /**
     * Text of the chosen reason option, sent as Reason; while it is empty, submission is refused.
     */
    var reason: String = ""
    /**
     * Image paths handed to the adapter below; on submit each entry becomes a File for the upload.
     */
    val datas: MutableList<String> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_refund2)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "申请退款"

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.onClick {
            finish()
        }

        // Upper limit for the refund amount; when the extra is absent it becomes "0", so any
        // positive entry is then rejected.
        val money = intent.getStringExtra("money")?:"0"
        val id = intent.getStringExtra("id")
        val proid = intent.getStringExtra("proid")

        val tv_money = findViewById<TextView>(R.id.tv_money)
        tv_money.text = "最多$money"+"元"

        // The adapter is built over the same datas list that the submit handler later reads, and
        // the list scrolls horizontally.
        mAdapter = ImagesViewAdapter(datas, this)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        val options1Items = arrayListOf<String>("我要退款", "我要退款退货")

        val options2Items = arrayListOf<String>("多拍，错拍，不想要", "不喜欢，效果不好", "材质与商品不符", "大小尺寸与商品描述不符")

        val ll_type = findViewById<LinearLayout>(R.id.ll_type)
        ll_type.onClick {
            PickerUtil.getInstance(this@RequestRefund2Activity, options1Items, findViewById<TextView>(R.id.tv_type), "请选择申请类型", object : PickerUtil.Selector {
                override fun onSelector(position: Int) {
                    reClass = position + 1
                }
            })
        }

        val ll_reason = findViewById<LinearLayout>(R.id.ll_reason)
        ll_reason.onClick {
            PickerUtil.getInstance(this@RequestRefund2Activity, options2Items, findViewById<TextView>(R.id.tv_reason), "请选择申请原因", object : PickerUtil.Selector {
                override fun onSelector(position: Int) {
                    reason = options2Items[position]
                }
            })
        }
        // Reused across taps and cleared before each upload, so repeated presses do not send the
        // same file twice.
        val imgFile = arrayListOf<File>()
        val btnOk = findViewById<Button>(R.id.btn_ok)
        btnOk.onClick {
            // Checks run in this order and stop at the first failure: type, reason, amount, amount
            // limit, phone. The description text may be left empty.
            if (reClass == 0) {
                ToastUtils.showShort("请选择退款类型")
                return@onClick
            }
            if (reason.isEmpty()) {
                ToastUtils.showShort("请选择申请原因")
                return@onClick
            }
            val phone = findViewById<EditText>(R.id.et_phone).text.toString()
            val content = findViewById<EditText>(R.id.et_content).text.toString()
            // Blank or non-numeric input gives null here and is rejected just below.
            val reMoney = findViewById<EditText>(R.id.et_money).text.toString().toDoubleOrNull()
            if (reMoney == null) {
                ToastUtils.showShort("请输入退款金额")
                return@onClick
            }

            // The comparison is strict: with money "50", an entry of 50 passes and 50.01 is
            // refused.
            if(reMoney>money.toDouble()){
                ToastUtils.showShort("输入的金额超过最大值")
                return@onClick
            }
            if (phone.isEmpty()) {
                ToastUtils.showShort("电话号码不能为空")
                return@onClick
            }
            imgFile.clear()
            for (i in datas) {
                imgFile.add(File(i))
            }
            // All image files go under the single key "key"; the data field of the reply is passed
            // unchanged as ReImgs in the next request.
            OkGo.post<String>(BaseUrl.uploadImg)
                    .addFileParams("key", imgFile)
                    .execute(object : MyStringCallback(this@RequestRefund2Activity) {
                        override fun onSuccess(response: Response<String>) {
                            val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                            if (bean.state != "1") {
                                ToastUtils.showShort(bean.message)
                                return
                            }
                            // The refund record carries the validated form values captured at the
                            // moment of the tap, together with the order and product ids from the
                            // intent.
                            OkGo.post<String>(BaseUrl.ADDRETURN)
                                    .params("UserID", MyUtil.getUid())
                                    .params("OrderID", id)
                                    .params("ReClass", reClass)
                                    .params("Reason", reason)
                                    .params("ReMoney", reMoney)
                                    .params("ReContent", content)
                                    .params("ReImgs", bean.data)
                                    .params("RePhone", phone)
                                    .params("ProID", proid)
                                    .execute(object : MyStringCallback(this@RequestRefund2Activity) {
                                        override fun onSuccess(response: Response<String>) {
                                            val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                            if (bean.state != "1") {
                                                ToastUtils.showShort(bean.message)
                                                return
                                            }
                                            // The order state changes to 5 only after the refund
                                            // record has been accepted, so a rejected record
                                            // leaves the order as it was.
                                            OkGo.post<String>(BaseUrl.PROORDERSTATE)
                                                    .params("OrderID", id)
                                                    .params("State", 5).execute(object : MyStringCallback(this@RequestRefund2Activity) {
                                                        override fun onSuccess(response: Response<String>) {
                                                            val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                                            if(bean.state!="1"){
                                                                ToastUtils.showShort(bean.message)
                                                                return
                                                            }
                                                            // Posts this event string to subscribers on the
                                                            // default bus before the screen closes and the
                                                            // confirmation toast is shown.
                                                            EventBus.getDefault().post("fill_wuliu")
                                                            finish()
                                                            ToastUtils.showShort("申请已提交，请等待审核")
                                                        }
                                                    })
                                        }
                                    })
                        }
                    })

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 88 that ended in RESULT_OK are handled; the compressed
        // path of each picked item is appended through the adapter.
        if (resultCode == RESULT_OK && requestCode == 88) {
            val list = PictureSelector.obtainMultipleResult(data) // 图片选择
            for (i in list) {
                mAdapter.addData(i.compressPath)
            }
        }
    }
}
