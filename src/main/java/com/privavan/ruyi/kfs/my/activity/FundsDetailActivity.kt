/*
 * Lists the user's money records in a vertical list and shows total income and spending above it.
 * The list handed to the adapter starts empty and is filled in place by one request made in
 * onCreate. After that the adapter is told to redraw, and the summary text is set from the same
 * reply.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.FundsDetailAdapter
import com.privavan.ruyi.kfs.my.bean.FundsDetailBean
import com.privavan.ruyi.kfs.my.bean.FundsDetailItemBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.jetbrains.anko.sdk27.coroutines.onClick

class FundsDetailActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_funds_detail)
        findViewById<TextView>(R.id.tv_title).text = "资金明细"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
        val data = ArrayList<FundsDetailItemBean>()
        mAdapter = FundsDetailAdapter(data)
        findViewById<RecyclerView>(R.id.rv).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@FundsDetailActivity, LinearLayoutManager.VERTICAL, false)
        }
        // The bill request is sent once per onCreate for the current user ID.
        OkGo.post<String>(BaseUrl.myMoneyBill).params("UserID", MyUtil.getUid()).execute(object : MyStringCallback(this@FundsDetailActivity) {
            override fun onSuccess(response: Response<String>) {
                val bean = GsonUtil.getBean(response.body(), FundsDetailBean::class.java)
                // On a state other than "1", the screen stays empty with no message, unlike the
                // other screens, which show a toast.
                if (bean.state != "1") {
                    return
                }
                val list = bean.data.list
                // Records are appended. This gives the right result only because the list is empty
                // before this single request.
                data.addAll(list)
                mAdapter.notifyDataSetChanged()
                // The summary combines both totals from the reply into one line.
                findViewById<TextView>(R.id.tv_money).text = "总收入${bean.data.income}   支付${bean.data.expenditure}"
            }
        })
    }


    lateinit var mAdapter: FundsDetailAdapter
}
