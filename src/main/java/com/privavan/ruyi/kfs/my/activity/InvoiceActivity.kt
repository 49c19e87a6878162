/*
 * Manages the user's saved invoice details as a list loaded from the server, where each row can be
 * marked as the one default, deleted after a confirm dialog, or opened for editing in
 * BillingActivity. initData must run before InvoiceList, because the load callback writes through
 * mAdapter, a lateinit field. The list is loaded again when a "refresh_billing" message arrives.
 * When the screen is started with the int extra "type" set to 1, tapping a row hands that invoice
 * back to the caller as the result.
 */
package com.privavan.ruyi.kfs.my.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.InvoiceAdapter
import com.privavan.ruyi.kfs.my.bean.InvoiceBean
import com.privavan.ruyi.kfs.my.bean.InvoiceListBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.product.activity.BillingActivity
import com.lemon.myview.IOSDialog
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_invoice.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

/**
 * 发票管理
 */
class InvoiceActivity : BasesActivity() {

    /**
     * Set in initData; any use before that call throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: InvoiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)

        tv_title.text = "发票管理"
        iv_back.onClick { finish() }

        initData()

        InvoiceList()

        tv_ok.onClick {
            startActivity<BillingActivity>()
        }
    }

    fun initData() {
        val datas = ArrayList<InvoiceBean>()
        mAdapter = InvoiceAdapter(R.layout.item_invoice_list, datas)

        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Child clicks are told apart by the id of the tapped view, and position indexes datas,
        // the list given to the adapter.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = datas[position]
            when (view.id) {
                R.id.ll_defaults ->{
                    // Only a row whose isShow is "0" reacts, so tapping the row already at "1"
                    // does nothing. For example, with rows at 1,0,0, tapping the third sets all of
                    // them to "0" and then the third to "1", giving 0,0,1, and the list redraws
                    // before the server answers.
                    if (bean.isShow == "0") {
                        for (data in datas) {
                            data.isShow="0"
                        }
                        bean.isShow="1"
                        mAdapter.notifyDataSetChanged()
                        // This is sent only after the screen already shows the new default, so the
                        // reply decides whether that change stands.
                        OkGo.post<String>(BaseUrl.updateInvoice)
                                .params("InvoiceID",bean.id)
                                .params("UserID", MyUtil.getUid())
                                .execute(object :MyStringCallback(this){
                                    override fun onSuccess(response: Response<String>) {
                                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                        if (bean.state != "1"){
                                            ToastUtils.showShort(bean.message)
                                            // the list is loaded again, so it shows the default the server kept
                                            InvoiceList()
                                            return
                                        }
                                        ToastUtils.showShort("设置成功")
                                    }
                                })
                    }
                }
                R.id.ll_del ->{
                   IOSDialog.getInstance(this).builder().setTitle("确定要删除吗?")
                            .setPositiveButton("确定", View.OnClickListener {
                                OkGo.post<String>(BaseUrl.index)
                                        .params("Type",3)
                                        .params("IDs",bean.id)
                                        .params("tbName","TB_Invoice")
                                        .execute(object :MyStringCallback(this){
                                            override fun onSuccess(response: Response<String>) {
                                                val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                                if (bean.state != "1"){
                                                    ToastUtils.showShort(bean.message)
                                                    return
                                                }
                                                // The row is removed locally only after a state of
                                                // "1", using the position captured when the row was
                                                // tapped.
                                                datas.removeAt(position)
                                                mAdapter.notifyDataSetChanged()
                                            }
                                        })

                            })
                            .setNegativeButton("取消", null)
                            .show()
                }

                R.id.ll_edit ->{
                    // This opens the same screen as tv_ok, but with the tapped invoice under the
                    // key "data".
                    startActivity<BillingActivity>("data" to bean)
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            when(intent.getIntExtra("type",0)){
                1 -> {
                    val intent = Intent().putExtra("data", datas[position])
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun receiverMsg(type: String?) {
        // The literal comes first, so a null type simply compares false.
        if ("refresh_billing".equals(type)) {
            InvoiceList()
        }
    }

    fun InvoiceList() {
        OkGo.post<String>(BaseUrl.selInvoice)
                .params("UserID", MyUtil.getUid())
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), InvoiceListBean::class.java)
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        val datas = bean.data.list
                        // The adapter's list is cleared before it is refilled, so repeated loads
                        // replace the rows rather than stacking them.
                        mAdapter.datas.clear()
                        mAdapter.datas.addAll(datas)
                        mAdapter.notifyDataSetChanged()
                    }
                })

    }
}
