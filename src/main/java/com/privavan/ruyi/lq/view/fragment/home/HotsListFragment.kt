/*
 * Shows a two-column grid of products fetched from the server for the class and type passed in the
 * fragment's arguments. onActivityCreated calls initData first to build the adapter, grid and
 * footer, and only then posts the request, because the success callback appends to
 * recommendAdapter, which must already be assigned. Rows are added only when the response state is
 * "1"; otherwise the grid holds just the blank footer. Tapping a product opens
 * ProductDetail2Activity with that product's ID.
 */
package com.privavan.ruyi.lq.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.fragment.home.adapter.RecommendAdapter
import com.privavan.ruyi.lq.view.fragment.home.bean.HotsProductBean
import com.privavan.ruyi.lq.view.fragment.home.bean.RecommendItemBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.lemon.utils.LogUtils
import com.lemon.utils.SizeUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_hots_list.*
import org.jetbrains.anko.support.v4.startActivity

class HotsListFragment : BasesFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_hots_list, container, false)
    }

    /**
     * Assigned in initData; it has to be set before the request callback in onActivityCreated
     * reads it.
     */
    lateinit var recommendAdapter: RecommendAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The "id" and "type" arguments are sent as ProClass and Type; both are null when no
        // arguments bundle was supplied.
        val id = arguments?.getString("id")
        val type = arguments?.getString("type")
        initData()
        LogUtils.i("dsfa", id)
        OkGo.post<String>(BaseUrl.selNewPro)
            .params("Type", type)
            .params("ProClass", id)
            .execute(object : MyStringCallback(mContext) {
                override fun onSuccess(response: Response<String>) {
                    val hotsProductBean =
                        GsonUtil.getBean(response.body(), HotsProductBean::class.java)
                    // Any other state leaves the grid as it is, with no message shown.
                    if (hotsProductBean.state != "1") return
                    val list = hotsProductBean.data.list
                    // Appends to the adapter's existing data rather than replacing it.
                    recommendAdapter.data.addAll(list)
                    recommendAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun initData() {
        val list = ArrayList<RecommendItemBean>()
        recommendAdapter = RecommendAdapter(R.layout.item_product_list_filter, list)
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        rv.adapter = recommendAdapter
        rv.layoutManager = gridLayoutManager
        rv.addItemDecoration(RecommendItemDecoration())
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ProductDetail2Activity>(
                "id" to list[position].ID
            )
        }


        // A 50dp blank footer leaves empty space after the last row of products.
        val view = layoutInflater.inflate(R.layout.item_blank_f5_view, null)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        recommendAdapter.addFooterView(view)

        // The footer takes the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer is added after the products, so it sits at the last adapter position.
                // For example, with 5 products itemCount is 6: position 5 spans both columns, and
                // positions 0 to 4 take one column each.
                return if (position == recommendAdapter.itemCount - 1) {
                    2
                } else {
                    1
                }
            }
        }

    }

}
