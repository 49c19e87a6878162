/*
 * Shows the user's saved products in a two-column grid with a blank full-width footer, and lets
 * the user remove an entry or open its product page. The grid starts empty and is filled once the
 * collection request returns. A child-view tap posts a delete request for that entry and drops it
 * from the list only after the server reports success. A row tap opens the product detail screen
 * with the entry's product ID.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.CollectionAdapter
import com.privavan.ruyi.kfs.my.bean.CollectionBean
import com.privavan.ruyi.kfs.my.bean.CollectionItemBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.lemon.utils.SizeUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class CollecitonActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_colleciton)
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
        findViewById<TextView>(R.id.tv_title).text = "我的收藏"
        val data = ArrayList<CollectionItemBean>()
        mAdapter = CollectionAdapter(R.layout.item_collection, data)
        val manage = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv).apply {
            adapter = mAdapter
            layoutManager = manage
            addItemDecoration(Decoration())
        }
        // The view is inflated without a parent, so its layout params are set by hand: width -1
        // (match parent) and a height of 50dp converted to pixels.
        val view = layoutInflater.inflate(R.layout.item_blank_view, null).apply {
            layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(50f))
        }
        mAdapter.addFooterView(view)
        // The footer (last item) takes the full row
        manage.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with three saved items plus the footer, itemCount is 4, so position
                // 3 (the footer) gets both columns and positions 0 to 2 get one each.
                return if (position == mAdapter.itemCount - 1) 2 else 1
            }
        }
        // The collection list is requested for the current user ID, and the reply is handled in
        // onSuccess.
        OkGo.post<String>(BaseUrl.mycollect).params("UserID", MyUtil.getUid()).execute(object : MyStringCallback(this@CollecitonActivity) {
            override fun onSuccess(response: Response<String>) {
                val bean = GsonUtil.getBean(response.body(), CollectionBean::class.java)
                // Any state other than "1" is treated as failure: the server message is shown and
                // the grid keeps its current rows.
                if (bean.state != "1") {
                    ToastUtils.showShort(bean.message)
                    return
                }
                val list = bean.data.list
                // The rows are cleared before the new list is added, so the grid mirrors this
                // reply instead of adding duplicates to earlier rows.
                mAdapter.data.clear()
                mAdapter.addData(list)
                mAdapter.notifyDataSetChanged()
            }
        })

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            // The tapped entry is kept, so the reply removes that entry even if rows moved meanwhile.
            val entry = data[i]
            // The same endpoint deletes the record, using the entry's ID, a Type of 3 and the
            // table name as parameters.
            OkGo.post<String>(BaseUrl.index)
                    .params("Type", 3)
                    .params("IDs", entry.ID)
                    .params("tbName", "TB_Collect")
                    .execute(object : MyStringCallback(this@CollecitonActivity) {
                        override fun onSuccess(response: Response<String>) {
                            val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                            if (bean.state != "1") {
                                ToastUtils.showShort(bean.message)
                                return
                            }
                            // The entry is removed locally only after the server confirms.
                            // notifyDataSetChanged then redraws the whole grid.
                            data.remove(entry)
                            mAdapter.notifyDataSetChanged()
                            ToastUtils.showShort("取消收藏成功")
                        }
                    })
        }
        mAdapter.setOnItemClickListener { adapter, view, i ->
            startActivity<ProductDetail2Activity>("id" to data[i].proID)
        }
    }


    /**
     * This is assigned at the start of onCreate, before any listener or callback can read it.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: CollectionAdapter
}
