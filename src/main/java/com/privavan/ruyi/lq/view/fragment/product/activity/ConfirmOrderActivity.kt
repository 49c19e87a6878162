/*
 * Builds the order-confirmation screen from either one product bought directly or a list of cart
 * items passed in the intent, sums their price into total and shows the items in a list. Two
 * requests started in onCreate fill in the default delivery address and the user's points balance.
 * The balance is applied by default, and the points picker can switch it off or on again, keeping
 * Integral and total2 in step. The invoice screen returns its choice through onActivityResult,
 * which sets BillID. Submitting posts the comma-joined item strings, address, points and invoice
 * to the order endpoint and, on success, moves on to SubmitOrderActivity.
 */
package com.privavan.ruyi.lq.view.fragment.product.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.bigkoo.pickerview.PickerUtil
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.kotlin.mul
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.cart.CartItemBean
import com.privavan.ruyi.kfs.my.activity.AddAddressActivity
import com.privavan.ruyi.kfs.my.activity.AddressListActivity
import com.privavan.ruyi.kfs.my.activity.InvoiceActivity
import com.privavan.ruyi.kfs.my.bean.AddressListBean
import com.privavan.ruyi.kfs.my.bean.InvoiceBean
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.lq.view.fragment.product.adapter.ConfirmOrderAdapter
import com.privavan.ruyi.lq.view.fragment.product.bean.ConfirmOrderBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductDetailData
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class ConfirmOrderActivity : BasesActivity() {

    lateinit var mAdapter: ConfirmOrderAdapter
    /**
     * Sum of num × proMoney over all items; it is built once in initData and no other code here
     * changes it.
     */
    var total = 0.0
    /**
     * Amount left to pay after points, shown in tv_money2 and tv_money3; it equals total when no
     * points are used and is never sent with the order.
     */
    var total2 = 0.0
    /**
     * Points balance as a string, filled by personalsel and read as an integer by pointsUsed.
     */
    var jf="0"
    /**
     * Points to spend, sent as the Integral parameter on submit; "0" means none.
     */
    var Integral="0"
    // The points to use: all of jf, but no more than the total is worth (100 points a yuan).
    private fun pointsUsed() = minOf(jf.toInt(), (total*100).roundToInt()).toString()
    /**
     * Matched in onActivityResult to pick out the invoice screen's result.
     */
    val REQUEST_CODE=99
    /**
     * Comma-joined per-item values built by initData; all four share one item order.
     */
    val proIds = StringBuffer()
    val cartIds = StringBuffer()
    val nums = StringBuffer()
    val skuIds = StringBuffer()
    /**
     * ID of the default address; submit is refused while it is empty.
     */
    var addressId=""
    /**
     * Chosen invoice ID; while empty, submit sends BillType 0.
     */
    var BillID=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_order)
        tv_title.text = "确认订单"
        iv_back.onClick {
            finish()
        }

        ll_add_address.onClick {
            startActivity<AddAddressActivity>()
        }

        cl_address.onClick {
            startActivity<AddressListActivity>()
        }

        // Opens the invoice screen with type 1 and waits for its result under REQUEST_CODE.
        ll_invoice.onClick {
            val intent = Intent(this@ConfirmOrderActivity, InvoiceActivity::class.java)
            intent.putExtra("type",1)
            this@ConfirmOrderActivity.startActivityForResult(intent, REQUEST_CODE)
        }

        tv_submit.onClick {

            if (addressId.isNullOrEmpty()){
                ToastUtils.showShort("地址不能为空")
                return@onClick
            }

            val content = et_content.text.toString()
            // BillType is 1 only when an invoice was chosen.
            var type=0
            if (BillID.isNullOrEmpty()){
                type=0
            }else{
                type=1
            }

            // Only Integral is sent for the points; the server gets no discounted amount, so
            // total2 here is for display only.
            OkGo.post<String>(BaseUrl.shoopOrder)
                .params("UserID", MyUtil.getUid())
                .params("ProID", proIds.toString())
                .params("CartID",cartIds.toString())
                .params("OContent", content)
                .params("Num",nums.toString())
                .params("SKUID",skuIds.toString())
                .params("AdderID",addressId)
                .params("Integral",Integral)
                .params("BillType",type)
                .params("BillID",BillID)
                .execute(object : MyStringCallback(this@ConfirmOrderActivity) {
                    override fun onSuccess(response: Response<String>) {
                        val databean=GsonUtil.getBean(response.body(), ConfirmOrderBean::class.java)
                        if (databean.state=="1"){
                            val data=databean.data
                            // On success the returned order data goes to SubmitOrderActivity, a
                            // refresh_cart event is posted and this screen closes, so going back
                            // does not return to it.
                            startActivity<SubmitOrderActivity>("data" to data)
                            EventBus.getDefault().post("refresh_cart")
                            finish()
                        }else{
                            ToastUtils.showShort(databean.message)
                        }
                    }
                })
        }

        // Index 0 drops the points and restores the full total; index 1 re-applies pointsUsed, the
        // same as personalsel's default.
        ll_jf.onClick {
            val list= mutableListOf("本次不使用积分","使用积分抵扣")
            PickerUtil.getInstance(this@ConfirmOrderActivity,list,null,
                "请选择是否使用积分",object : PickerUtil.Selector{
                    override fun onSelector(i: Int) {
                        if (i==0){
                            tv_jf.text="本次不使用积分"
                            tv_zk.visibility=View.GONE
                            tv_money2.text = "${total}元"
                            tv_money3.text = "￥$total"
                            Integral="0"
                            total2=total
                        }else{
                            tv_jf.text="$jf"+"积分"
                            tv_zk.visibility=View.VISIBLE
                            // Points convert at 100 per yuan, up to the whole total. For example,
                            // jf "250" takes 2.5 off total.
                            Integral=pointsUsed()
                            total2 = total-Integral.toDouble()/100
                            tv_money2.text = "${total2}元"
                            tv_money3.text = "￥$total2"
                        }
                    }
                })
        }


        address()
        personalsel()
        initData()
    }

    /**
     * Both entry routes use the extra key "data": a ProductDetailData, with "num" and the chosen
     * style's "id", for a direct purchase, or a CartItemBean list from the cart.
     */
    private fun initData() {
        val productDetailData = intent.getParcelableExtra<ProductDetailData>("data")
        val num = intent.getStringExtra("num")
        val id = intent.getStringExtra("id")
        val dataList=intent.getParcelableArrayListExtra<CartItemBean>("data")

        val data = mutableListOf<CartItemBean>()
        if (productDetailData!=null){  //直接购买
            // The direct item is built from the style in list2 whose ID matches the id extra.
            val styleBean = productDetailData.list2.firstOrNull { it.ID==id }
            data.add(
                CartItemBean(
                    productDetailData.addDate, productDetailData.datastatus, "", productDetailData.isShow,
                    styleBean?.LMSA2Name1!!, styleBean?.LMSA2Name2,num, styleBean?.ID, productDetailData.ID, productDetailData.proImg, productDetailData.proMoney,
                    productDetailData.proName, "", "", "", false
                )
            )
        }else{  //购物车购买
            data.addAll(dataList)
        }

        // Each item adds num × proMoney to total. All four lists get one entry per item in the
        // same order, so position i in ProID, CartID, Num and SKUID describes the same item. For
        // example, items (num 2, price 10.5) and (num 1, price 3) give total 24.0 and a Num string
        // of "2,1".
        data.mapIndexed { i, item ->
            total += mul(item.num.toDouble(), item.proMoney.toDouble())

            if (i>0){
                proIds.append(",")
                cartIds.append(",")
                nums.append(",")
                skuIds.append(",")
            }
            proIds.append(item.proID)
            cartIds.append(item.iD)
            nums.append(item.num)
            skuIds.append(item.proHelpID)

        }
        // No points are applied yet, so the payable amount equals the total; personalsel lowers it
        // when its reply arrives.
        total2=total


        tv_money1.text = "${total}元"
        tv_money2.text = "${total}元"
        tv_money3.text = "￥$total"


        mAdapter =
                ConfirmOrderAdapter(R.layout.item_confirm_order, data)
        rv.adapter = mAdapter
        rv.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)
    }

    /**
     * The add-address row shows only when the list is empty, and the entry with isShow "1" becomes
     * the delivery address. If no entry has isShow "1", a prompt shows and addressId keeps its
     * earlier value.
     */
    fun address(){  // 地址
        OkGo.post<String>(BaseUrl.selAdder)
            .params("UserID",MyUtil.getUid())
            .execute(object : MyStringCallback(this){
                override fun onSuccess(response: Response<String>) {
                    val databean=GsonUtil.getBean(response.body(), AddressListBean::class.java)
                    if (databean.state=="1"){
                        val listdata = databean.data.list
                        if (listdata.isEmpty()){    // 没有地址新建地址
                            cl_address.visibility=View.GONE
                            ll_add_address.visibility=View.VISIBLE
                        }else{    // 有地址hold住
                            cl_address.visibility=View.VISIBLE
                            ll_add_address.visibility=View.GONE
                        }
                        val addressbean = listdata.firstOrNull { it.isShow =="1" }
                        if (addressbean==null){
                            tv_select.visibility=View.VISIBLE
                            tv_address.visibility=View.GONE
                            tv_name.visibility=View.GONE
                        }else{
                            tv_select.visibility=View.GONE
                            tv_address.visibility=View.VISIBLE
                            tv_name.visibility=View.VISIBLE
                            tv_name.text = "收货人："+addressbean.userName +"     "+addressbean.userPhone
                            tv_address.text= addressbean.provinceName+addressbean.cityName+addressbean.areaName+addressbean.userAdder

                            addressId=addressbean.ID

                        }
                    }else{
                        // A failed reply clears addressId, so submit stays blocked until a reload
                        // succeeds.
                        addressId= ""
                        ToastUtils.showShort(databean.message)
                    }
                }
            })
    }

    fun personalsel(){  // 获取用户信息
        OkGo.post<String>(BaseUrl.personalsel)
            .params("UserID",MyUtil.getUid())
            .execute(object : MyStringCallback(this){
                override fun onSuccess(response: Response<String>) {
                    val databean=GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                    if (databean.state=="1"){
                        val data=databean.data
                        data.apply {
                            jf= userIntegral

                            // Integer division: a balance of 250 shows "可抵用2元", while pointsUsed
                            // still applies all 250 points, worth 2.5 yuan, when total is at least
                            // 2.5.
                            tv_zk.text = "(可抵用${userIntegral.toInt()/100}元)"
                            tv_jf.text = jf+"积分"
                            tv_zk.visibility=View.VISIBLE
                            // Once the balance loads, the points are applied by default, up to the
                            // total, the same as picking the second picker option.
                            Integral=pointsUsed()
                            // Uses total as summed by initData, which onCreate runs right after
                            // starting this request.
                            total2 = total - Integral.toDouble() /100
                            tv_money2.text = "${total2}元"
                            tv_money3.text = "￥$total2"
                        }
                    }else{
                        ToastUtils.showShort(databean.message)
                    }
                }
            })
    }

    override fun receiverMsg(type: String?) {
        // Only "refresh_address" is acted on; it reloads the list and the default address, and
        // other messages are ignored.
        if (type.equals("refresh_address")){
            address()  //刷新地址
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply from the invoice screen is handled; a missing bean leaves BillID
        // empty, so the order goes without an invoice.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            val info = data?.getParcelableExtra<InvoiceBean>("data")
            tv_invoice.text=info?.company
            BillID=info?.id ?: ""
        }
    }
}
