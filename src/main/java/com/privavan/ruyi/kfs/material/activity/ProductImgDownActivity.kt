/*
 * Shows a searchable vertical list of products for one product class, loaded from the server, and
 * opens DownloadImgActivity for the tapped product. The title comes from the "name" intent extra
 * and the product class from "data". Each call to search posts that class plus the typed name, and
 * on success refills the shared datas list in place. The adapter was built on that same list, so
 * notifying it redraws the new results. One search with an empty name runs on creation, and later
 * searches run from the keyboard's search action.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.material.adapter.ProImgListAdapter
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductListBean
import com.lemon.utils.KeyboardUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_product_img_down.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ProductImgDownActivity : BasesActivity() {
    lateinit var mAdapter:ProImgListAdapter

    /**
     * This is the same list instance handed to the adapter, so it is only cleared and refilled,
     * never reassigned, or the adapter would keep showing the old list.
     */
    val datas = mutableListOf<ProductItemBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_img_down)

        tv_title.text = intent.getStringExtra("name")
        iv_back.onClick { finish() }

        mAdapter = ProImgListAdapter(R.layout.item_pro_img_down, datas)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The position indexes datas directly, which is valid because the adapter and this list
        // share one instance.
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity<DownloadImgActivity>("id" to datas[position].id)
        }

        // Loads the list once on open, sending an empty name.
        search("")

        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this@ProductImgDownActivity)
                val name = et_search.text.toString()

                search(name)
            }
            // Returning false does not report the action as consumed, so the default editor
            // handling still runs after the search.
            false
        }
    }

    fun search(word:String){
        OkGo.post<String>(BaseUrl.proList).params("ProClass", intent.getStringExtra("data"))
                .params("ProName", word)
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean: ProductListBean = GsonUtil.getBean(response.body(), ProductListBean::class.java)
                        // Any state other than "1" shows the server message and leaves the current
                        // list untouched.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }

                        val item = bean.data.list
                        // Clearing before adding replaces the old results; without it each search
                        // would append to the previous one.
                        datas.clear()
                        datas.addAll(item)
                        mAdapter.notifyDataSetChanged()
                    }
                })
    }
}
