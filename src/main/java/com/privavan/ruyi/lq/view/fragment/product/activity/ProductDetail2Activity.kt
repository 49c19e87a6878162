/*
 * Shows one product's detail screen, keyed by the "id" extra from the launch intent. That id
 * drives a web view page, the collect toggle and a detail request whose reply fills the price
 * tiers, the sales count, the collection icon, an image banner and a three-column grid of related
 * products. Buy and add-to-cart both open the same dialog with the fetched detail. The cart badge
 * comes from a separate request that runs again when a "refresh_cart" message arrives. initData
 * must run before the detail reply lands, because that reply writes into the adapter initData
 * creates.
 */
package com.privavan.ruyi.lq.view.fragment.product.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.MainActivity
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.GlideImageLoader
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.cart.CartBean
import com.privavan.ruyi.kfs.material.activity.WebViewActivity
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.home.adapter.NewProductAdapter
import com.privavan.ruyi.lq.view.fragment.home.bean.HotItemBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductDetailBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductDetailData
import com.privavan.ruyi.lq.view.fragment.product.fragment.ProductDialogFragment
import com.privavan.ruyi.lq.view.fragment.product.fragment.ShareDialogFragment
import com.lemon.utils.LogUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_product_detail2.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class ProductDetail2Activity : BasesActivity() {

    /**
     * Set from isShow when the detail loads, and flipped after each successful call to the collect
     * endpoint, which is called the same way to both add and remove.
     */
    var isCollection = false
    /**
     * Stays null until the detail request succeeds, so a dialog opened before then gets null under
     * "data".
     */
    var data: ProductDetailData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same id feeds the collect call, the web page URL and the detail request.
        val id = intent.getStringExtra("id")
        setContentView(R.layout.activity_product_detail2)
        iv_back.onClick {
            finish()
        }
        // Builds the same dialog and bundle as add-to-cart below; only the fragment tag ("buy"
        // versus "cart") differs.
        tv_buy.onClick {
            val productDialogFragment = ProductDialogFragment()
            val bundle = bundleOf(
                Pair("data", data)
            )
            productDialogFragment.arguments = bundle
            productDialogFragment.show(supportFragmentManager, "buy")
        }
        fl_kf.onClick {
            startActivity<WebViewActivity>("title" to "客服","url" to BaseUrl.KF)
        }
        fl_cart.onClick {
             // The string event is posted before MainActivity starts; what it switches to depends
             // on whoever subscribes to that string.
             EventBus.getDefault().post("jump_to_product_cart")
            startActivity<MainActivity>()
        }
        tv_add_cart.onClick {
            val productDialogFragment = ProductDialogFragment()
            val bundle = bundleOf(
                Pair("data", data)
            )
            productDialogFragment.arguments = bundle
            productDialogFragment.show(supportFragmentManager, "cart")
        }
        iv_share.onClick {
            val shareDialogFragment = ShareDialogFragment()
            shareDialogFragment.show(supportFragmentManager,"d")
        }
        iv_collection.clickWithTrigger2 {
            OkGo.get<String>(BaseUrl.collect)
                .params("ProID", id)
                .params("UserID", MyUtil.getUid())
                .execute(object :
                    MyStringCallback(this@ProductDetail2Activity) {
                    override fun onSuccess(response: Response<String>) {
                        val baseBean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        // On any state other than "1" the message is shown and the icon and flag
                        // stay unchanged.
                        if (baseBean.state != "1"){
                            ToastUtils.showShort(baseBean.message)
                            return
                        }
                        if (isCollection) {
                            iv_collection.setImageResource(R.drawable.like_normal)
                            isCollection = false
                            ToastUtils.showShort("取消收藏成功")
                        } else {
                            iv_collection.setImageResource(R.drawable.like_select)
                            isCollection = true
                            ToastUtils.showShort("收藏成功")
                        }
                    }
                })
        }
        wv.loadUrl(BaseUrl.pro_info + id)

        // Must come before the detail request's reply, which uses the lateinit newProAdapter;
        // without it that access would throw UninitializedPropertyAccessException.
        initData()
        cart()

        //获取详情
        OkGo.post<String>(BaseUrl.proInfo)
            .params("UserID", MyUtil.getUid())
            .params("ProID", id)
            .execute(object : MyStringCallback(this) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(response: Response<String>) {
                    LogUtils.i("fsdafas",response.body())
                    val baseBean = GsonUtil.getBean(response.body(), ProductDetailBean::class.java)
                    if (baseBean.state != "1") {
                        ToastUtils.showShort(baseBean.message)
                        return
                    }
                    data = baseBean.data
                    // Appends the related products to whatever the adapter already holds rather
                    // than replacing them.
                    newProAdapter.data.addAll(data!!.list)
                    newProAdapter.notifyDataSetChanged()
                    tv_name.text = data?.proName
                    tv_place.text = "发货：${data?.proAdder}"
                    tv_price1.text = "￥${data?.proMoney}"
                    tv_price2.text = "￥${data?.proMoney2}"
                    tv_price3.text = "￥${data?.proMoney3}"
                    // For example, moneymin 10 and moneymax 50 give "10-50件" for the middle tier
                    // and "≥50件" for the top tier.
                    tv_num2.text = "${data?.moneymin}-${data?.moneymax}件"
                    tv_num3.text = "≥${data?.moneymax}件"
                    tv_min_num1.text = "≥${data?.moneymin}件"
                    tv_sold.text = "已售：${data?.proSales}"
                    // Only "0" means not collected; any other value, null included, shows the
                    // selected icon.
                    if (data?.isShow == "0"){
                        isCollection = false
                        iv_collection.setImageResource(R.drawable.like_normal)
                    }else{
                        isCollection = true
                        iv_collection.setImageResource(R.drawable.like_select)
                    }
                    banner.setBannerStyle(1)
                    banner.setIndicatorGravity(6)
                    banner.setImageLoader(GlideImageLoader())
                    banner.setDelayTime(5000)
                    val list = arrayListOf<String>()
                    // Each semicolon-separated piece becomes one banner page, so "a.jpg;b.jpg"
                    // gives two pages, and an empty proImgs gives one empty entry because split
                    // returns [""].
                    data!!.proImgs.split(";").forEach {
                        list.add(it)
                    }
                    banner.setImages(list)
                    banner.start()
                }
            })
    }

    /**
     * Only "refresh_cart" triggers a recount; every other type is ignored here.
     */
    override fun receiverMsg(type: String?) {
        if (type == "refresh_cart") {
            cart()
        }
    }

    /**
     * Adds up the num field of every cart line, so lines with "2" and "3" show 5. A state other
     * than "1" returns silently and leaves the badge as it was.
     */
    fun cart() {
        OkGo.post<String>(BaseUrl.mycart)
            .params("UserID", MyUtil.getUid())
            .execute(object : MyStringCallback(this) {
                override fun onSuccess(response: Response<String>) {
                    val baseBean = GsonUtil.getBean(response.body(), CartBean::class.java)
                    if (baseBean.State != "1") {
                        return
                    }
                    var num = 0
                    baseBean.Data.list.forEach {
                        // toInt throws NumberFormatException if a num is not a plain integer
                        // string.
                        num += it.num.toInt()
                    }
                    tv_cart_num.text = num.toString()
                }
            })
    }


    /**
     * Assigned in initData; it must not be read before that call.
     */
    lateinit var newProAdapter: NewProductAdapter

    private fun initData() {
        val list = ArrayList<HotItemBean>()
        // The local list is passed in empty; the items arrive later, when the detail reply adds
        // them.
        newProAdapter =
            NewProductAdapter(R.layout.item_new_product, list)

        rv.run {
            adapter = newProAdapter
            layoutManager = GridLayoutManager(this@ProductDetail2Activity, 3)
        }

        // Opens a fresh instance of this screen for the tapped product, passing that item's ID,
        // read from the list given to the adapter, as the "id" extra.
        newProAdapter.setOnItemClickListener { _, view, position ->
            startActivity<ProductDetail2Activity>("id" to list[position].ID)
        }
    }

}
