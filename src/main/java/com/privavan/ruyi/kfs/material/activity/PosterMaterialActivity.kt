/*
 * Shows poster materials in a two-column grid with a blank footer, loads them once from the poster
 * endpoint, and opens a detail dialog when a poster is tapped. One list, data, is given to the
 * adapter and is also read by the span lookup and the click listener, so a position means the same
 * entry in all three. The request is sent only after the adapter, layout manager and listener are
 * set up, and its callback appends to data and then refreshes the adapter.
 */
package com.privavan.ruyi.kfs.material.activity

import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.material.adapter.PosterMaterialAdapter
import com.privavan.ruyi.kfs.material.fragment.PosterDetailDialogFragment
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean
import com.lemon.utils.SizeUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_poster_material.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class PosterMaterialActivity : BasesActivity() {

    lateinit var mAdapter:PosterMaterialAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poster_material)
        tv_title.setText("海报素材")
        iv_back.onClick {
            finish()
        }
        val data = ArrayList<ProductItemBean>()
        mAdapter = PosterMaterialAdapter(R.layout.item_poster_material,data)
        val view = layoutInflater.inflate(R.layout.item_blank_f5_view, null)
        // The 50dp height leaves blank space after the last poster.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        mAdapter.addFooterView(view)



        val manager = GridLayoutManager(this, 2)
        // With six posters, positions 0 to 5 take one span each, and position 6, which equals
        // data.size, is the footer and takes both spans, so it fills the whole row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int { //如果当前是footview的位置，那么该item占据2个单元格，正常情况下占据1个单元格
                return if (position == data.size) 2 else 1
            }
        }
        rv.adapter = mAdapter
        rv.layoutManager = manager



        // The tapped poster's proImg is passed as the second argument of show, which is the
        // fragment's tag.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            PosterDetailDialogFragment().show(supportFragmentManager, data[position].proImg)

        }

        OkGo.get<String>(BaseUrl.selProPoster)
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        var baseBean = GsonUtil.getBaseBean<ProductBean>(response.body(), ProductBean::class.java)
                        // Any state other than "1" shows the server's message and leaves the grid
                        // unchanged.
                        if (baseBean.state != "1") {
                            ToastUtils.showShort(baseBean.message)
                            return
                        }
                        // The new posters are appended after any already in data, so the footer
                        // position moves to the new data.size.
                        data.addAll(baseBean.data.list)
                        mAdapter.notifyDataSetChanged()
                    }

                })

    }
}
