/*
 * Lists downloadable images for one item. The caller passes an "id" extra, which is posted as the
 * ProID parameter to the selProfile endpoint. On success, the parsed list is appended to the
 * adapter's backing list and shown in a vertical RecyclerView. Any other state shows the server's
 * message as a toast instead.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.material.adapter.DownloadImgAdapter
import com.privavan.ruyi.kfs.material.bean.DownloadImgBean
import com.privavan.ruyi.kfs.material.bean.DownloadImgItemBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_download_img.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class DownloadImgActivity : BasesActivity() {

    lateinit var mAdapter: DownloadImgAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_img)

        tv_title.text = "下载图片"

        iv_back.onClick { finish() }
        // The adapter holds this same list, so the callback fills it in place and then notifies
        // the adapter instead of building a new one.
        val data = mutableListOf<DownloadImgItemBean>()
        mAdapter = DownloadImgAdapter(R.layout.item_down_img, data)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        val id = intent.getStringExtra("id")
        OkGo.post<String>(BaseUrl.selProfile)
            .params("ProID",id)
            .execute(object: MyStringCallback(this){
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean(response.body(), DownloadImgBean::class.java)
                    // Only state "1" counts as success; any other value, including null, goes to
                    // the toast branch.
                    if (bean.state=="1") {
                        val list = bean.data.list
                        data.addAll(list)
                        // A full refresh is used because the rows were added straight to data, not
                        // through the adapter.
                        mAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }
            })
    }
}
