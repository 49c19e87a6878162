/*
 * Shows the current user's browsing records in a vertical list. An empty list is bound to the
 * adapter first, then the user id is posted to the selMark endpoint. When the parsed response has
 * state "1", its items are appended to that same list and the adapter is refreshed. Until the
 * request succeeds, the list stays empty.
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
import com.privavan.ruyi.kfs.my.adapter.MyBrowsingAdapter
import com.privavan.ruyi.kfs.my.bean.BrowsingBean
import com.privavan.ruyi.kfs.my.bean.BrowsingItemData
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.sdk27.coroutines.onClick

class MyBrowsingActivity : BasesActivity() {
    lateinit var mAdapter: MyBrowsingAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_browsing)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = "我的浏览"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
        // The adapter keeps this same list instance, so the callback fills it in place instead of
        // building a new adapter.
        val datas = arrayListOf<BrowsingItemData>()
        mAdapter = MyBrowsingAdapter(R.layout.item_browsing_head, datas)
        var rv :RecyclerView = findViewById(R.id.rv);
       rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        OkGo.post<String>(BaseUrl.selMark).params("UserID", MyUtil.getUid())
            .execute(object : MyStringCallback(this) {
                override fun onSuccess(response: Response<String>) {
                    val browsingBean = GsonUtil.getBean(response.body(),BrowsingBean::class.java);
                    // Any state other than "1" returns silently and leaves the list empty.
                    if(browsingBean.state != "1") return;
                    val list = browsingBean.data.list
                    datas.addAll(list)
                    // A full refresh is needed because the list was changed directly, without
                    // going through the adapter.
                    mAdapter.notifyDataSetChanged()
                }
            })
        }
}
