/*
 * Shows the signed-in user's points records in a vertical list with dividers. An empty list is
 * handed to the adapter, and then one POST asks the server for the current user's records. On
 * success the records are appended to that same list and the adapter is told to redraw. When the
 * reply's state is anything but "1", only its message is toasted and the list stays empty.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.IntegralDetailAdapter
import com.privavan.ruyi.kfs.my.bean.IntegralDetailBean
import com.privavan.ruyi.kfs.my.bean.IntegralDetailItemBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_integral_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 积分明细
 */
class IntegralDetailActivity : BasesActivity() {
    lateinit var adapter: IntegralDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral_detail)

        tv_title.text = "积分明细"
        iv_back.onClick { finish() }

        // The callback appends to this same list before notifying the adapter, so it has to be the
        // list given to the adapter.
        val data = arrayListOf<IntegralDetailItemBean>()
        adapter = IntegralDetailAdapter(R.layout.item_integral_detail, data)

        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        adapter.setOnItemClickListener { adapter, view, position ->

        }

        OkGo.post<String>(BaseUrl.myIntegral)
                .params("UserID", MyUtil.getUid())
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), IntegralDetailBean::class.java)
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        val datas = bean.data.list
                        // This appends rather than replaces; the request runs once per onCreate,
                        // so there is no earlier content to clear first.
                        data.addAll(datas)
                        adapter.notifyDataSetChanged()
                    }
                })
    }
}
