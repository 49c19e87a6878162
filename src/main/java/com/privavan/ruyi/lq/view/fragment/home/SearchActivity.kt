/*
 * Search screen that shows a wrapping list of hot search words and, after a search, a two-column
 * grid of matching products. A search starts either from the keyboard's search action or from a
 * tap on a hot word, and both paths go through search(), which posts the word as ProName. search()
 * switches between the two RecyclerViews, showing products when results come back and the hot
 * words when none do. The hot-word request is sent once at the end of onCreate, after both
 * adapters are assigned, because its callback appends to mAdapter.
 */
package com.privavan.ruyi.lq.view.fragment.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.fragment.home.adapter.SearchAdapter
import com.privavan.ruyi.lq.view.fragment.home.bean.SearchWordBean
import com.privavan.ruyi.lq.view.fragment.home.bean.SearchWordItemBean
import com.privavan.ruyi.lq.view.fragment.product.ItemDecoration
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.privavan.ruyi.lq.view.fragment.product.adapter.ProListFilterAdapter
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductListBean
import com.lemon.utils.KeyboardUtils
import com.lemon.utils.SizeUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class SearchActivity : BasesActivity() {
    /**
     * Hot-word adapter, filled once from the selRenmenCH response.
     */
    lateinit var mAdapter: SearchAdapter

    /**
     * Product-result adapter; each successful search replaces its data.
     */
    lateinit var productAdapter: ProListFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        tv_cancel.onClick { finish() }
        // Only the search IME action starts a search. Returning false in every case leaves the
        // action unconsumed, so the editor's default handling still runs.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this)
                search(et_search.text.toString())
            }
            false
        }

        val list = ArrayList<SearchWordItemBean>()
        val productList = ArrayList<ProductItemBean>()
        mAdapter = SearchAdapter(R.layout.item_search, list)
        productAdapter = ProListFilterAdapter(R.layout.item_product_list_filter, productList)
        // FlexboxLayoutManager places the variable-width hot words in rows that wrap.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        val gridLayoutManager = GridLayoutManager(this, 2)
        rv.adapter = mAdapter
        rv.layoutManager = flexboxLayoutManager

        rv_product.adapter = productAdapter
        rv_product.layoutManager = gridLayoutManager
        rv_product.addItemDecoration(ItemDecoration())
        val view = layoutInflater.inflate(R.layout.item_blank_view, null)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        // A 50dp blank footer adds empty space below the product grid.
        productAdapter.addFooterView(view)
        // The footer takes the full row
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with 3 results plus the footer, itemCount is 4: position 3 spans
                // both columns, and positions 0 to 2 take one column each.
                return if (position == productAdapter.itemCount - 1) {
                    2
                } else {
                    1
                }
            }
        }

        // A tapped hot word is searched by its className; the text in et_search is not changed.
        mAdapter.setOnItemClickListener { adapter, view1, position ->
            val className = list[position].className
            search(className)
        }

        // Reads the id from productAdapter.data, which holds the latest search results.
        productAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ProductDetail2Activity>(
                "id" to productAdapter.data[position].id
            )
        }



        OkGo.get<String>(BaseUrl.selRenmenCH)
            .execute(object : MyStringCallback(this) {
                override fun onSuccess(response: Response<String>) {
                    val searchWordBean = GsonUtil.getBaseBean(
                        response.body(),
                        SearchWordBean::class.java
                    )
                    // With any other state the hot-word list stays empty and no message is shown.
                    if (searchWordBean.state != "1") return
                    val dataList = searchWordBean.data.list
                    mAdapter.addData(dataList)
                    mAdapter.notifyDataSetChanged()
                }

            })
    }

    fun search(word: String) {
        OkGo.post<String>(BaseUrl.proList)
            .params("ProName", word)
            .execute(object : MyStringCallback(this) {
                override fun onSuccess(response: Response<String>) {
                    val productListBean = GsonUtil.getBean(
                        response.body(),
                        ProductListBean::class.java
                    )
                    // On a failed state the server's message is shown, and the current lists and
                    // visibility are left as they are.
                    if (productListBean.state != "1"){
                        ToastUtils.showShort(productListBean.message)
                        return}

                    val dataSet = productListBean.data.list
                    // An empty result shows a short toast, hides the product grid and shows the
                    // hot words again, so another word can be picked.
                    if (dataSet.isEmpty()) {
                        ToastUtils.showShort("没有该类商品吆，试试别的吧")
                        rv_product.visibility = View.GONE
                        rv.visibility = View.VISIBLE
                    } else {
                        rv_product.visibility = View.VISIBLE
                        rv.visibility = View.GONE
                    }
                    // Clearing before adding replaces the previous results. On an empty result
                    // this leaves the product adapter empty.
                    productAdapter.data.clear()
                    productAdapter.data.addAll(dataSet)
                    productAdapter.notifyDataSetChanged()

                }
            })
    }
}
