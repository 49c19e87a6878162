/*
 * Shows a vertical list of product updates fetched once from the selNews endpoint and opens a web
 * page for the tapped entry. One list, `data`, is shared by three parties. The adapter reads it,
 * the network callback appends to it, and the click listener indexes into it by position. The
 * adapter must be created before the request starts and before the listener is attached, because
 * both use `mAdapter`.
 */
package com.privavan.ruyi.lq.view.fragment.home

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
import com.privavan.ruyi.kfs.material.activity.WebViewActivity
import com.privavan.ruyi.lq.view.fragment.home.adapter.ShopDynamicAdapter
import com.privavan.ruyi.lq.view.fragment.home.bean.ShopDynamicBean
import com.privavan.ruyi.lq.view.fragment.home.bean.ShopDynamicItemBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.jetbrains.anko.find
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ShopDynamicActivity : BasesActivity() {

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ShopDynamicAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_dynamic)

        val title=find<TextView>(R.id.tv_title)
        title.text="商品动态"

        val iv_back=find<ImageView>(R.id.iv_back)
        iv_back.onClick {
            finish()
        }

        // Starts empty and stays the same instance, so the adapter sees later additions without
        // being handed a new list.
        val data= arrayListOf<ShopDynamicItemBean>()

        mAdapter= ShopDynamicAdapter(R.layout.item_shop_dynamic,data)

        val rv=find<RecyclerView>(R.id.rv)
        rv.adapter=mAdapter
        rv.layoutManager=LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        // Runs asynchronously with no paging parameters, so the list shows nothing until this
        // single response arrives.
        OkGo.get<String>(BaseUrl.selNews).execute(object:MyStringCallback(this){
            override fun onSuccess(response: Response<String>) {
                val bean= GsonUtil.getBean(response.body(), ShopDynamicBean::class.java)

                // Any state other than "1" leaves the list empty and shows no message.
                if (bean.state!="1"){
                    return
                }

                val list=bean.data.list

                // Appends rather than replaces; each activity instance fetches only once, so the
                // list receives one batch.
                data.addAll(list)

                mAdapter.notifyDataSetChanged()

            }

        })

        // Opens the news detail page for the tapped item
        mAdapter.setOnItemClickListener { adapter, view, position ->

           val id=data[position].ID.toString()

            // The ID is concatenated as-is with no separator or encoding: ID 12 yields newsInfo
            // followed by "12".
            val url=BaseUrl.newsInfo+id

            startActivity<WebViewActivity>("url" to url,"title" to "动态详情")
        }
    }

}
