/*
 * Lists product categories in a vertical list and opens FashionActivity either for a chosen
 * category or from a separate fashion entry. The categories are fetched once by a POST to the
 * class endpoint, and on success they are appended to the adapter's data and the list is redrawn.
 * Tapping a row passes that row's item list and name to FashionActivity as extras.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.material.adapter.ProductImgAdapter
import com.privavan.ruyi.kfs.material.bean.ProductImgBean
import com.privavan.ruyi.kfs.material.bean.ProductItemBean
import com.privavan.ruyi.kfs.material.bean.ProductTabBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_product_img.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ProductImgActivity : BasesActivity() {

    lateinit var mAdapter:ProductImgAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_img)
        tv_title.setText("产品图片")
        iv_back.onClick {
            finish()
        }
        // This entry starts FashionActivity with no extras, unlike a row tap.
        ll_fashion.onClick {
            startActivity<FashionActivity>()
        }

        val datas = ArrayList<ProductTabBean>()

        mAdapter = ProductImgAdapter(R.layout.item_product_img,datas)

        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this)
        OkGo.post<String>(BaseUrl.selProClass)
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean<ProductImgBean>(response.body(), ProductImgBean::class.java)
                        // A state other than "1" leaves the list unchanged, and no message is
                        // shown.
                        if (bean.state != "1") return
                        val data = bean.data.list
                        mAdapter.data.addAll(data)
                        mAdapter.notifyDataSetChanged()
                    }

                })


        // The row is read from datas, the list given to the adapter's constructor, while the
        // response is appended through mAdapter.data. The row's list may be null, and it is sent
        // under the key "data" with the row's name under "name".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val list :List<ProductItemBean>? = datas[position].list
            startActivity<FashionActivity>("data" to list, "name" to datas[position].name)
        }

    }
}
