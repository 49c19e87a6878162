/*
 * Shows the products of one product class, whose id comes from the intent's "id" extra. The screen
 * offers three sort tabs, a horizontal filter strip with a popup grid of options, and a right-hand
 * drawer listing the same filter groups. onCreate reads the id and requests the filter groups from
 * selLMSA. It then builds the product adapters, wires every click and loads the unfiltered
 * products. The strip, its popup and the drawer all work on the FilterBean list fetched once, so
 * toggling isSelected in one of them shows in the others after notifyDataSetChanged. getSelWhere
 * turns that selection into the selwhere string that ProList sends.
 */
package com.privavan.ruyi.lq.view.fragment.product

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.from.view.swipeback.ISwipeBack
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.privavan.ruyi.lq.view.fragment.product.adapter.DrawlayoutAdapter
import com.privavan.ruyi.lq.view.fragment.product.adapter.Filter1Adapter
import com.privavan.ruyi.lq.view.fragment.product.adapter.Filter2Adapter
import com.privavan.ruyi.lq.view.fragment.product.adapter.ProListFilterAdapter
import com.privavan.ruyi.lq.view.fragment.product.bean.FilterBean
import com.privavan.ruyi.lq.view.fragment.product.bean.FilterListBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProItemBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductItemBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductListBean
import com.lemon.utils.SizeUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_product_list_filter.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class ProductListFilterActivity : BasesActivity(),ISwipeBack{
    /**
     * Returns false to ISwipeBack, so this screen opts out of its gesture.
     */
    override fun isEnableGesture(): Boolean {
        return false
    }
    /**
     * Active sort tab: 0 comprehensive, 1 sales, 2 price. A repeat tap on tab 0 or 1 is ignored,
     * while a repeat tap on tab 2 flips the price order.
     */
    var index: Int = 0
    lateinit var mAdapter: ProListFilterAdapter
    lateinit var mAdapter2: ProListFilterAdapter
    lateinit var filter1Adapter: Filter1Adapter
    lateinit var filter2Adapter: Filter2Adapter
    /**
     * Product class id sent as ProClassID to selLMSA and as ProClass to proList.
     */
    var id: String = ""
    /**
     * Sent as ProSales; nothing in this class changes it from "1".
     */
    var selClass: String = "1"
    /**
     * Price order, "1" or "2", shown by the screen3 and screen4 icons respectively; starts at "1".
     */
    var priceClass: String = "1"
    /**
     * Filter groups from selLMSA, empty until that request succeeds, so getSelWhere returns ""
     * before then.
     */
    var list: MutableList<FilterBean> = mutableListOf()
    /**
     * 1 means the two-column grid with mAdapter; 2 means the single column with mAdapter2.
     */
    var type = 1
    val gridLayoutManager = GridLayoutManager(this, 2)
    val gridLayoutManager2 = GridLayoutManager(this, 1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list_filter)
        iv_back.onClick {
            finish()
        }
        // Read before either request, because both send it.
        id = intent.getStringExtra("id")
        // On a state other than "1" the filter UI is simply never built, so the adapter checks
        // below must allow for that.
        OkGo.post<String>(BaseUrl.selLMSA)
                .params("ProClassID", id)
                .execute(object : MyStringCallback(this) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), FilterListBean::class.java)
                        if (bean.state != "1") {
                            return
                        }
                        list = bean.data.list
                        initView1(list)
                        initdraw(list)
                    }
                })
        // Must run before the ProList call at the end of onCreate, because ProList's callback
        // fills mAdapter and mAdapter2.
        initView()
        tv_comprehensive_filter.onClick {
            // Each tab tap closes the popup, even when the tab is already active.
            group.visibility = View.GONE
            if (index == 0) {
                return@onClick
            }
            index = 0
            tv_comprehensive_filter.setTextColor(resources.getColor(R.color.color_e7141b))
            tv_sales_filter.setTextColor(resources.getColor(R.color.color_33))
            tv_price.setTextColor(resources.getColor(R.color.color_33))
            // Sends every filter empty, so drawer selections are ignored here although they stay
            // marked.
            ProList(id, "", "", "")
        }
        tv_sales_filter.onClick {
            group.visibility = View.GONE
            if (index == 1) {
                return@onClick
            }
            index = 1
            tv_comprehensive_filter.setTextColor(resources.getColor(R.color.color_33))
            tv_sales_filter.setTextColor(resources.getColor(R.color.color_e7141b))
            tv_price.setTextColor(resources.getColor(R.color.color_33))
            // Sends the sales flag with no price order.
            ProList(id, selClass, "", getSelWhere())
        }
        ll_price_filter.onClick {
            group.visibility = View.GONE
            // Only a second tap on price flips the order. For example, from tab 0 a tap sends "1",
            // and a further tap sends "2" and shows screen4.
            if (index == 2) {
                if (priceClass == "1") {
                    priceClass = "2"
                    iv_price.setImageResource(R.drawable.screen4)
                } else {
                    priceClass = "1"
                    iv_price.setImageResource(R.drawable.screen3)
                }
            }
            index = 2
            tv_comprehensive_filter.setTextColor(resources.getColor(R.color.color_33))
            tv_sales_filter.setTextColor(resources.getColor(R.color.color_33))
            tv_price.setTextColor(resources.getColor(R.color.color_e7141b))
            // Sends the price order with ProSales left empty.
            ProList(id, "", priceClass, getSelWhere())
        }
        ll_filter.onClick {
            dl_root.openDrawer(Gravity.RIGHT)
        }
        tv_cancel.onClick {
            group.visibility = View.GONE
        }
        v4.onClick {
            group.visibility = View.GONE
        }
        tv_ok.onClick {
            group.visibility = View.GONE
            // Unlike the tabs, this sends the sales flag and price order together, whatever index
            // is.
            ProList(id, selClass, priceClass, getSelWhere())
        }
        tv_right_ok.onClick {
            // The filter adapters exist only after selLMSA succeeds, or for filter2Adapter after a
            // strip tap, so each is guarded to avoid UninitializedPropertyAccessException.
            if(::drawlayoutAdapter.isInitialized) {
                drawlayoutAdapter.notifyDataSetChanged()
            }
            if(::filter2Adapter.isInitialized) {
                filter2Adapter.notifyDataSetChanged()
            }
            if(::filter1Adapter.isInitialized) {
                filter1Adapter.notifyDataSetChanged()
            }
            ProList(id, selClass, priceClass, getSelWhere())
            dl_root.closeDrawers()
        }

        // Clears isSelected on every bean in the drawer adapter's data and redraws, but requests
        // no products; the list only changes on the next confirm or tab tap.
        tv_reset.onClick {
            if(::drawlayoutAdapter.isInitialized) {
                drawlayoutAdapter.datas?.forEach { filterBean ->
                    for (bean in filterBean.list) {
                        bean.isSelected = false
                    }
                }
            }
            if(::drawlayoutAdapter.isInitialized) {
                drawlayoutAdapter.notifyDataSetChanged()
            }
            if(::filter2Adapter.isInitialized) {
            filter2Adapter.notifyDataSetChanged()
            }
            if(::filter1Adapter.isInitialized) {
            filter1Adapter.notifyDataSetChanged()
            }
        }
        // No request is needed here, because ProList fills both adapters with the same results.
        ll_type.onClick {
            if (type == 1) {
                type = 2
                rv.adapter = mAdapter2
                rv.layoutManager = gridLayoutManager2
                iv_type.setImageResource(R.drawable.type_one)
            } else {
                type = 1
                rv.adapter = mAdapter
                rv.layoutManager = gridLayoutManager
                iv_type.setImageResource(R.drawable.type_two)
            }
        }
        // First load: class only, no sort and no filters.
        ProList(id, "", "", "")
    }

    // Selected filter ids: groups joined by "|", ids within a group by ","
     private fun getSelWhere(): String {
        val builder = StringBuilder()
        // One entry per filter group, kept even when empty and in group order.
        val groups: MutableList<List<Bean>> = mutableListOf()
        for (bean in list) {
            val ll: MutableList<Bean> = mutableListOf()
            for (bean2 in bean.list) {
                if (bean2.isSelected)
                    ll.add(Bean(bean2.ID))
            }
            groups.add(ll)
        }
        // Empty groups are dropped, so separators never double up. For example, groups {3,5}, {}
        // and {9} give "3,5|9".
        groups.filter { it -> it.isNotEmpty() }.forEachIndexed { index, list ->
            if (index > 0) {
                builder.append("|")
            }
            list.forEachIndexed { index, bean ->
                if (index > 0)
                    builder.append(",")
                builder.append("${bean.id}")
            }
        }
        return builder.toString()
    }

    /**
     * Drawer of all groups, built from the same list passed to the strip.
     */
    private fun initdraw(list: MutableList<FilterBean>) {
         drawlayoutAdapter = DrawlayoutAdapter(this, list)
        rv_right.adapter = drawlayoutAdapter
        rv_right.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Set only by initdraw, hence the isInitialized checks wherever it is used.
     */
    lateinit var drawlayoutAdapter: DrawlayoutAdapter
    /**
     * Rebuilt on every strip tap for the tapped group's options. filter1Adapter already exists
     * here, since only its listener calls this method.
     */
    private fun initView2(list: MutableList<ProItemBean>) {
        filter2Adapter = Filter2Adapter(R.layout.item_filter2, list)
        rv_filter2.adapter = filter2Adapter
        rv_filter2.layoutManager = GridLayoutManager(this, 2)
        filter2Adapter.setOnItemClickListener { adapter, view, position ->
            list[position].isSelected = !list[position].isSelected
            filter2Adapter.notifyDataSetChanged()
            filter1Adapter.notifyDataSetChanged()
            if(::drawlayoutAdapter.isInitialized) {
            drawlayoutAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initView1(list: MutableList<FilterBean>) {
        filter1Adapter = Filter1Adapter(R.layout.item_filter1, list)
        rv_filter.adapter = filter1Adapter
        rv_filter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Added once per initView1 call, which happens only when selLMSA succeeds.
        rv_filter.addItemDecoration(FilterItemDecoration())
        filter1Adapter.setOnItemClickListener { adapter, view, position ->
            val group = findViewById<Group>(R.id.group)
            if (group.visibility == View.VISIBLE) {
                group.visibility = View.GONE
            } else
                group.visibility = View.VISIBLE
            initView2(list[position].list)
        }
    }


    private fun initView() {
        val list = mutableListOf<ProductItemBean>()
        mAdapter = ProListFilterAdapter(R.layout.item_product_list_filter, list)
        mAdapter2 = ProListFilterAdapter(R.layout.item_product_single_list_filter, list)
        rv.adapter = mAdapter
        rv.layoutManager = gridLayoutManager
        rv.addItemDecoration(ItemDecoration())
        // Each adapter gets its own 50dp blank footer, because one view can have only one parent.
        val view1 = layoutInflater.inflate(R.layout.item_blank_view, null)
        view1.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        mAdapter.addFooterView(view1)
        val view2 = layoutInflater.inflate(R.layout.item_blank_view, null)
        view2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        mAdapter2.addFooterView(view2)
        // The last position is the footer, which spans both columns. For example, 5 products plus
        // the footer make itemCount 6, so position 5 gets span 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == mAdapter.itemCount - 1) {
                    2
                } else
                    1
            }

        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity<ProductDetail2Activity>("id" to mAdapter.data[position].id)
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            startActivity<ProductDetail2Activity>("id" to mAdapter.data[position].id)
        }
    }

    fun ProList(proclass: String, prosales: String, price: String, selwhere: String) {
        OkGo
            .post<String>(BaseUrl.proList)
            .params("ProClass", proclass)
            .params("ProSales", prosales)
            .params("Price", price)
            .params("selwhere", selwhere)
            .execute(object : MyStringCallback(this) {
                // On a state other than "1" the message is shown and the current products stay on
                // screen.
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean(response.body(), ProductListBean::class.java)
                    if (bean.state != "1") {
                        ToastUtils.showShort(bean.message)
                        return
                    }
                    val list = bean.data.list
                    // Both adapters are refilled so that switching the layout shows the same
                    // results.
                    mAdapter.data.clear()
                    mAdapter.addData(list)
                    mAdapter.notifyDataSetChanged()
                    mAdapter2.data.clear()
                    mAdapter2.addData(list)
                    mAdapter2.notifyDataSetChanged()
                }
            })
    }
    override fun receiverMsg(type: String?) {
        // For this message type, redraws the three filter adapters from their beans' current state
        // without requesting products.
        if ("updatefilater" == type) {
            if(::drawlayoutAdapter.isInitialized) {
                drawlayoutAdapter.notifyDataSetChanged()
            }
            if(::filter2Adapter.isInitialized) {
            filter2Adapter.notifyDataSetChanged()
            }
            if(::filter1Adapter.isInitialized) {
            filter1Adapter.notifyDataSetChanged()
            }
        }
    }
}
