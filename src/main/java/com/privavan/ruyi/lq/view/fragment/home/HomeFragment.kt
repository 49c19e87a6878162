/*
 * Builds a home screen from server data: a banner carousel and a headline news item, three product
 * rows filled from one sectioned request, and a two-column recommended grid that loads further
 * pages as the user scrolls. onActivityCreated wires the search, message and scroll-to-top buttons
 * and calls initData, initData2 and initData3, and each of these binds its views and starts its
 * requests. OkGo callbacks later fill the adapters, so each adapter is assigned before the request
 * that writes into it is started. index and isLoadmore are paging state shared by the load-more
 * listener and Recommned's callback. Tapping an item opens product detail with that item's ID, and
 * each "more" link opens a list screen with a type string.
 */
package com.privavan.ruyi.lq.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.GlideImageLoader
import com.privavan.ruyi.kfs.material.activity.WebViewActivity
import com.privavan.ruyi.kfs.material.activity.WebViewNoCacheActivity
import com.privavan.ruyi.kfs.my.activity.MyMessageActivity
import com.privavan.ruyi.lq.view.activity.HotsListActivity
import com.privavan.ruyi.lq.view.fragment.home.adapter.HotProAdapter
import com.privavan.ruyi.lq.view.fragment.home.adapter.NewProductAdapter
import com.privavan.ruyi.lq.view.fragment.home.adapter.RecommendAdapter
import com.privavan.ruyi.lq.view.fragment.home.bean.BannerBean
import com.privavan.ruyi.lq.view.fragment.home.bean.HotBean
import com.privavan.ruyi.lq.view.fragment.home.bean.HotItemBean
import com.privavan.ruyi.lq.view.fragment.home.bean.RecommendBean
import com.privavan.ruyi.lq.view.fragment.home.bean.RecommendItemBean
import com.privavan.ruyi.lq.view.fragment.home.bean.ShopDynamicBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.lemon.utils.SizeUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo

import kotlinx.android.synthetic.main.fragment_home.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.sdk27.coroutines.onClick

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class HomeFragment : BasesFragment() {
    private var bannerImagePath: ArrayList<Any>? = null
    /**
     * Created in onActivityCreated and attached to the message button.
     */
    lateinit var qb: QBadgeView

    lateinit var newProAdapter: NewProductAdapter
    lateinit var valueProAdapter: NewProductAdapter
    lateinit var hotProAdapter: HotProAdapter

    lateinit var recommendAdapter: RecommendAdapter
    /**
     * Page number sent to selProIndex. It starts at 1 and rises by one for each load-more request
     * accepted while isLoadmore is true.
     */
    var index = 1
    /**
     * Set to false once a page comes back with an empty list. After that, load-more requests are
     * ignored and nothing in this class sets it back to true.
     */
    var isLoadmore = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tv_search.onClick { AnkoInternals.internalStartActivity(requireActivity(), SearchActivity::class.java, arrayOf()) }

        initData()
        initData2()
        initData3()

        // The badge number is fixed at 1 here, and nothing in this class changes it afterwards.
        qb = QBadgeView(mContext)
        //设置徽章依附在消息按钮上
        qb.bindTarget(rbt_message)
            .setGravityOffset(-2f, -2f, true)
            .setOnDragStateChangedListener(object : Badge.OnDragStateChangedListener {
                override fun onDragStateChanged(dragState: Int, badge: Badge?, targetView: View?) {

                }
            })
            .setBadgeNumber(1)

        rbt_message.onClick { AnkoInternals.internalStartActivity(requireActivity(), MyMessageActivity::class.java, arrayOf()) }

        iv_top.onClick { nsv.smoothScrollTo(0, 0) }
    }

    /**
     * Creates the three product adapters and binds them to rv1, rv2 and rv3, wires the shortcut
     * links and starts HotShop. HotShop runs last because its callback writes into all three
     * adapters.
     */
    private fun initData3() {

        newProAdapter = NewProductAdapter(R.layout.item_new_product, ArrayList())
        valueProAdapter = NewProductAdapter(R.layout.item_new_product, ArrayList())
        hotProAdapter = HotProAdapter(R.layout.item_hot_product, ArrayList())

        rv1.adapter = newProAdapter
        rv1.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // rv1 and rv2 scroll horizontally and get this decoration, while rv3 is a plain vertical
        // list without one.
        rv1.addItemDecoration(ItemDecoration())
        newProAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // All three product adapters read ID from HotItemBean, because HotShop fills each
                // of them with a section's list. For example, tapping position 2 passes data[2].ID
                // as the "id" extra.
                val id = (adapter.data[position] as HotItemBean).ID
                AnkoInternals.internalStartActivity(requireActivity(), ProductDetail2Activity::class.java, arrayOf("id" to id))
            }
        })
        valueProAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val id = (adapter.data[position] as HotItemBean).ID
                AnkoInternals.internalStartActivity(requireActivity(), ProductDetail2Activity::class.java, arrayOf("id" to id))
            }
        })
        hotProAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val id = (adapter.data[position] as HotItemBean).ID
                AnkoInternals.internalStartActivity(requireActivity(), ProductDetail2Activity::class.java, arrayOf("id" to id))
            }
        })
        rv2.adapter = valueProAdapter
        rv2.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rv2.addItemDecoration(ItemDecoration())
        rv3.adapter = hotProAdapter
        rv3.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        // The type strings match the section IDs that HotShop routes to rv1, rv2 and rv3, so "2"
        // opens the list for the same row that rv2 shows.
        ll_commodity.onClick { AnkoInternals.internalStartActivity(requireActivity(), HotsListActivity::class.java, arrayOf("type" to "1")) }
        tv_new_more.onClick { AnkoInternals.internalStartActivity(requireActivity(), HotsListActivity::class.java, arrayOf("type" to "1")) }
        tv_super_more.onClick { AnkoInternals.internalStartActivity(requireActivity(), HotsListActivity::class.java, arrayOf("type" to "2")) }
        tv_hot_more.onClick { AnkoInternals.internalStartActivity(requireActivity(), HotsListActivity::class.java, arrayOf("type" to "3")) }

        // Posts a plain String event on the default EventBus instead of starting a screen itself.
        ll_product.onClick { org.greenrobot.eventbus.EventBus.getDefault().post("jump_to_product_sort") }
        ll_new_product.onClick { AnkoInternals.internalStartActivity(requireActivity(), ShopDynamicActivity::class.java, arrayOf()) }
        ctl_headlines.onClick {
            // newsId stays empty until the news request returns at least one item. Taps before that
            // do nothing.
            if(newsId.isEmpty()) return@onClick
            // The ID is appended directly to the base path. An ID of 42 gives newsInfo followed by
            // "42".
            var url = BaseUrl.newsInfo + newsId
            AnkoInternals.internalStartActivity(requireActivity(), WebViewActivity::class.java, arrayOf("url" to url, "title" to "动态详情"))
        }
        ll_contact_us.onClick { AnkoInternals.internalStartActivity(requireActivity(), WebViewNoCacheActivity::class.java, arrayOf("url" to BaseUrl.contactl, "title" to "联系我们")) }
        HotShop()

    }

    /**
     * Sets up the recommended grid, its full-width footer, the first page request and the
     * load-more and item-click listeners.
     */
    private fun initData2() {
        val data = ArrayList<RecommendItemBean>()
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        recommendAdapter = RecommendAdapter(R.layout.item_product_list_filter, data)
        rv4.adapter = recommendAdapter
        rv4.layoutManager = gridLayoutManager
        rv4.addItemDecoration(RecommendItemDecoration())
        // Inflating with no parent drops the root layout params from the XML, so a full-width,
        // 50dp-high size is set on the next line.
        val footView = layoutInflater.inflate(R.layout.item_blank_f5_view, null)
        footView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
        recommendAdapter.addFooterView(footView)
        /**
         * 脚布局打断布局在列表中间打断整列,占满行
         */
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer and the load-more row after the items take both columns of the
                // two-column grid and every item takes one, so they stretch across the full width.
                return if (position >= recommendAdapter.data.size) 2 else 1; //占用列数
            }
        }

        // The first page is requested before the load-more listener is registered, so the initial
        // load does not go through onLoadMoreRequested.
        Recommned(index)

        recommendAdapter.disableLoadMoreIfNotFullPage(rv4)
        recommendAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Once isLoadmore is false, the request is dropped without changing index, and the
                // adapter has already been put in its end state by loadMoreEnd.
                if (isLoadmore) {
                    index++
                    Recommned(index)
                }
            }

        }, rv4)
        recommendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val id = (adapter.data[position] as RecommendItemBean).ID
                AnkoInternals.internalStartActivity(requireActivity(), ProductDetail2Activity::class.java, arrayOf("id" to id))
            }
        })

    }


    /**
     * Posts the page number and, on State "1", appends the returned items to the grid. If page 3
     * comes back empty, isLoadmore becomes false, loadMoreEnd is called and addAll adds nothing.
     */
    private fun Recommned(index: Int) {
        OkGo.post<String>(BaseUrl.selProIndex)
            .params(
                "page", index
            ).execute(object : MyStringCallback(mContext) {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                    val bean: RecommendBean = GsonUtil.getBean(response.body(), RecommendBean::class.java)
                    // On any other state, only the server message is shown. Neither
                    // loadMoreComplete nor loadMoreEnd is called on this path.
                    if (bean.State != "1") {
                        ToastUtils.showShort(bean.Message)
                        return
                    }
                    if (bean.Data.list.isEmpty())
                        isLoadmore = false
                    if (isLoadmore) {

                        recommendAdapter.loadMoreComplete()
                    } else {
                        recommendAdapter.loadMoreEnd()
                    }
                    // Items are appended, not replaced, so pages build up in request order.
                    // notifyDataSetChanged redraws the whole grid, footer included.
                    recommendAdapter.data.addAll(bean.Data.list)
                    recommendAdapter.notifyDataSetChanged()
                }
            })
    }

    /**
     * Holds the first news item's ID as a String. It is written only by the selNews callback and
     * read by the headline click handler.
     */
    var newsId = ""

    /**
     * One GET returns a list of sections, and each section's ID picks the adapter whose data is
     * replaced by that section's list. Sections with any ID other than "1", "2" or "3" are
     * skipped. If two sections share an ID, the later one's list is the one left in the adapter.
     */
    private fun HotShop() {
        OkGo.get<String>(BaseUrl.selProxcr).execute(object : MyStringCallback(mContext) {
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                val bean = GsonUtil.getBean(response.body(), HotBean::class.java)
                if (bean.State != "1") {
                    ToastUtils.showShort(bean.Message)
                    return
                }

                for (section in bean.Data.list) {
                    when (section.ID) {
                        "1" -> {
                            // Clearing before addData makes each response replace the row rather
                            // than add to it.
                            newProAdapter.data.clear()
                            newProAdapter.addData(section.list)
                            newProAdapter.notifyDataSetChanged()
                        }
                        "2" -> {
                            valueProAdapter.data.clear()
                            valueProAdapter.addData(section.list)
                            valueProAdapter.notifyDataSetChanged()
                        }
                        "3" -> {
                            hotProAdapter.data.clear()
                            hotProAdapter.addData(section.list)
                            hotProAdapter.notifyDataSetChanged()
                        }
                    }
                }

            }
        })
    }

    /**
     * Configures the banner and starts the banner and news requests. The two requests are
     * independent, so either callback may run first.
     */
    private fun initData() {

        iv_advertising.onClick { org.greenrobot.eventbus.EventBus.getDefault().post("jump_to_product_material") }
        //banner样式设置
        br_banner.setBannerStyle(1)
        //banner位置
        br_banner.setIndicatorGravity(6)
        //设置图片加载器
        br_banner.setImageLoader(GlideImageLoader())
        //设置轮播时间
        br_banner.setDelayTime(5000)
        OkGo.get<String>(BaseUrl.banner).execute(object : MyStringCallback(mContext) {
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                var bean: BannerBean = GsonUtil.getBean(response.body(), BannerBean::class.java)
                // Unlike the other requests, a failed state returns silently without a toast, and
                // the banner gets no images.
                if (bean.State != "1") return
                val bannerItemBeans = bean.Data.list
                // One image entry per banner item, taken from ClassImg in server order and handed
                // to the banner's GlideImageLoader.
                val bannerImages = ArrayList<Any?>()
                for (i in bannerItemBeans) {
                    bannerImages.add(i.ClassImg)
                }
                br_banner.setImages(bannerImages)
                br_banner.start()
            }
        })

        OkGo.get<String>(BaseUrl.selNews).execute(object : MyStringCallback(mContext) {
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>) {
                val bean =
                    GsonUtil.getBean(response.body(), ShopDynamicBean::class.java)
                if (bean.state != "1")
                    return


                var listData = bean.data.list

                // Only the first news item is shown as the headline. An empty list leaves the
                // headline text and newsId unchanged.
                if (!listData.isEmpty()) {

                    tv_headlines.text = listData[0].className
                    // Concatenating with an empty string stores the ID as text whatever type ID
                    // has.
                    newsId = "" + listData[0].ID
                }


            }
        })
    }

    /**
     * When the list is empty, getBannerImagePath adds three drawables and calls back here. The
     * second pass sees a size of 3 and starts the banner, so the recursion stops after one round.
     */
    private fun setBannerImagePath() {
        if (bannerImagePath!!.size == 0) {
            getBannerImagePath()
        } else {
            startBanner()
        }
    }

    private fun getBannerImagePath() {
        bannerImagePath!!.add(R.drawable.banner)
        bannerImagePath!!.add(R.drawable.banner2)
        bannerImagePath!!.add(R.drawable.no_banner)

        setBannerImagePath()
    }

    /**
     * Shows whatever is in bannerImagePath, the bundled drawable IDs once getBannerImagePath has
     * run.
     */
    private fun startBanner() {
        br_banner.setImages(bannerImagePath!!)
        br_banner.start()
    }
}
