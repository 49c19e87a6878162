/*
 * Shows a bottom dialog where the user picks a colour, a size and a quantity for a product, then
 * either adds that variant to the cart or opens order confirmation. onCreateView pins the window
 * to the bottom, and onResume sizes it to full width and 70% of the screen height. onViewCreated
 * reads the "data" argument and builds deduplicated colour and size chip lists from list2. Its two
 * click listeners keep colorSelected, sizeSelected and skuId in step, and enable only chips that
 * pair with the other side's choice. onActivityCreated wires the quantity buttons and the confirm
 * button, whose action depends on the fragment tag.
 */
package com.privavan.ruyi.lq.view.fragment.product.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesDialogFragment
import com.privavan.ruyi.kfs.base.kotlin.clickWithTrigger2
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.privavan.ruyi.lq.view.fragment.product.activity.ConfirmOrderActivity
import com.privavan.ruyi.lq.view.fragment.product.adapter.ColorAdapter
import com.privavan.ruyi.lq.view.fragment.product.adapter.SizeAdapter
import com.privavan.ruyi.lq.view.fragment.product.bean.ColorBean
import com.privavan.ruyi.lq.view.fragment.product.bean.ProductDetailData
import com.lemon.utils.ScreenUtils
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.dialog_fragment_product.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

//商品底部弹窗
class ProductDialogFragment : BasesDialogFragment(){

    /**
     * Both adapters are assigned in onViewCreated, and each click listener refreshes both, so
     * neither listener can run before both exist.
     */
    lateinit var colorAdapter: ColorAdapter
    lateinit var sizeAdapter: SizeAdapter

    /**
     * An empty string means nothing is chosen. skuId is non-empty only when a colour and a size
     * are both chosen and some list2 entry has exactly that pair.
     */
    var colorSelected = ""
    var sizeSelected = ""
    var skuId = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_fragment_product, container, false)
        val window = this.dialog?.window
        val wlp = window?.attributes

        // semi-transparent black background
        window?.setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))

        wlp?.gravity = Gravity.BOTTOM
        // This WRAP_CONTENT width is replaced by the setLayout call in onResume.
        wlp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        // The edited attributes take effect only once they are set back on the window.
        window?.attributes = wlp

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, data and list2 are null, both chip lists stay empty and the
        // header texts are set to null.
        val data = arguments?.getParcelable<ProductDetailData>("data")
        val list2 = data?.list2

        tv_name.text = data?.proName
        tv_price.text = data?.proMoney
        Glide.with(mContext).load(data?.proImg).into(iv_logo)


        val colorList = mutableListOf<String>()
        val sizeList = mutableListOf<String>()

        // Each list2 entry adds one colour and one size, so repeated values are expected until
        // they are deduplicated below.
        list2?.forEach {
            colorList.add(it.LMSA2Name1)
            sizeList.add(it.LMSA2Name2)
        }

        // For example, colours [red, blue, red] become two entries. The HashSet does not keep
        // list2 order, so the chips may appear in any order.
        repeatListWayTwo(colorList)
        repeatListWayTwo(sizeList)



        val colorData = arrayListOf<ColorBean>()//color
        val sizeData = arrayListOf<ColorBean>()//size

        // The two attribute titles come from the first entry only. With an empty list the layout's
        // own texts stay.
        if(!list2.isNullOrEmpty()) {
            tv1.setText(list2[0].LMSAName1)
            tv2.setText(list2[0].LMSAName2)
        }



        colorList.forEach {
            colorData.add(ColorBean(it))
        }


        val colorManager = FlexboxLayoutManager(mContext)
        colorAdapter = ColorAdapter(R.layout.item_product_color_item, colorData)
        rv_color.apply {
            adapter = colorAdapter
            layoutManager = colorManager
        }
        // There are three cases. Tapping the selected colour deselects it, clears skuId and
        // re-enables every size. Tapping a disabled colour does nothing. Any other tap selects
        // that colour alone and recomputes which sizes are allowed.
        colorAdapter.setOnItemClickListener { _, _, position ->


            //反选
            if (colorData[position].isSelected) {
                colorSelected = ""
                skuId = ""
                colorData[position].isSelected = false
                sizeData.forEach {
                    it.isEnable = true
                }
                colorAdapter.notifyDataSetChanged()
                sizeAdapter.notifyDataSetChanged()
                return@setOnItemClickListener
            }
            if (!colorData[position].isEnable) {
                return@setOnItemClickListener
            }

            colorSelected = colorData[position].name

            // A SKU id is looked up only once both a colour and a size are chosen; if no SKU has
            // that pair, skuId becomes empty and ordering is refused.
            if (sizeSelected.isNotEmpty()) {
                // With entries (red,S,a), (red,M,b) and (blue,S,c), if size S is chosen and red is
                // tapped, skuId becomes a. An unmatched pair yields an empty string.
                skuId = list2?.firstOrNull {
                    it.LMSA2Name2 == sizeSelected && colorSelected == it.LMSA2Name1
                }?.ID.orEmpty()
            }

            // Clearing every flag before setting one keeps the selection single.
            repeat(colorData.size) {
                colorData[it].isSelected = false
            }
            colorData[position].isSelected=true
            colorAdapter.notifyDataSetChanged()
            // A size stays enabled only if some entry pairs it with this colour. In the example
            // above, tapping blue disables M. The stock text changes only for the currently chosen
            // size.
            sizeData.forEachIndexed { _,item ->
                val sku = list2?.firstOrNull {

                    it.LMSA2Name1 == colorData[position].name && item.name == it.LMSA2Name2
                }
                //判断是否能点击
                item.isEnable = sku != null

                if (item.name == sizeSelected) tv_kc.text="库存:${sku?.num}"
            }
            sizeAdapter.notifyDataSetChanged()


        }

        sizeList.forEach {
            sizeData.add(ColorBean(it))
        }
        val sizeManager = FlexboxLayoutManager(mContext)
        sizeAdapter = SizeAdapter(R.layout.item_product_color_item, sizeData)
        rv_size.apply {
            adapter = sizeAdapter
            layoutManager = sizeManager
        }
        // This mirrors the colour listener with the roles swapped: it deselects on a second tap,
        // ignores disabled sizes, and otherwise selects one size and filters the colours.
        sizeAdapter.setOnItemClickListener { _, _, position ->

            //反选
            if (sizeData[position].isSelected) {
                sizeSelected = ""
                skuId = ""
                sizeData[position].isSelected = false
                colorData.forEach {
                    it.isEnable = true
                }
                colorAdapter.notifyDataSetChanged()
                sizeAdapter.notifyDataSetChanged()

                return@setOnItemClickListener
            }
            if (!sizeData[position].isEnable) {
                return@setOnItemClickListener
            }

            sizeSelected = sizeData[position].name
            if (colorSelected.isNotEmpty()) {
                skuId = list2?.firstOrNull {
                    it.LMSA2Name2 == sizeSelected && colorSelected == it.LMSA2Name1
                }?.ID.orEmpty()

            }



            // Clearing every flag before setting one keeps one size selected at a time.
            repeat(sizeData.size) {
                sizeData[it].isSelected = false
            }

            sizeData[position].isSelected=true
            sizeAdapter.notifyDataSetChanged()
            // A colour is enabled only if an entry pairs it with the tapped size, and the stock
            // text is refreshed for the chosen colour.
            colorData.forEachIndexed { _, item ->
                val sku = list2?.firstOrNull {

                    it.LMSA2Name2 == sizeData[position].name && item.name == it.LMSA2Name1
                }
                //判断颜色能否点击
                item.isEnable = sku != null

                if (item.name == colorSelected) tv_kc.text="库存:${sku?.num}"
            }
            colorAdapter.notifyDataSetChanged()
        }



    }


    /**
     * Deduplicates the list in place, so the caller's list reference remains valid. The set loses
     * the original order.
     */
    fun repeatListWayTwo(list: MutableList<String>) {
        val set =HashSet<String>(list)
        list.clear()
        list.addAll(set)
    }


    /**
     * The size is set here, after the dialog's window is shown, so it overrides the attributes
     * from onCreateView. On a 1080x2340 screen the window becomes 1080 wide and 1638 tall.
     */
    override fun onResume() {
        super.onResume()
        //在onResume中设置宽高
        dialog?.window?.setLayout(
            ScreenUtils.getScreenWidth(),
            (ScreenUtils.getScreenHeight() * 0.7).toInt()
        )


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This reads the same "data" argument again, for the cart request and for the order
        // screen.
        val data = arguments?.getParcelable<ProductDetailData>("data")
        tv_add.onClick {
            //加
            val s = et_num.text.toString()
            // Adds one to the current number. An empty field becomes 0 instead of 1.
            if (s.isNotEmpty()) {
                val i = s.toInt()
                et_num.setText("${i + 1}")
            } else {
                et_num.setText("0")
            }
        }

        //减
        tv_min.onClick {
            val s = et_num.text.toString()
            // The count never drops below 0. For example, "3" becomes "2", while "0" or an empty
            // field becomes "0".
            if (s.isNotEmpty()&&s!="0") {
                val i = s.toInt()
                et_num.setText("${i - 1}")
            } else {
                et_num.setText("0")
            }
        }

        //关闭弹窗
        iv_close.onClick {
            dismiss()
        }



        // Ordering needs a matched SKU and a non-zero quantity, and the fragment tag then picks
        // between the cart and direct ordering.
        btn_ok.clickWithTrigger2 {

            if(skuId.isNullOrEmpty()){
                ToastUtils.showShort("请选择属性")
                return@clickWithTrigger2
            }


            val s = et_num.text.toString()
            if(s.isEmpty()||s.toInt()==0){
                ToastUtils.showShort("数量不能为0")
                return@clickWithTrigger2
            }


                 // tag is the fragment tag supplied when the dialog was shown. Only "cart" takes
                 // the cart path.
                 if(tag=="cart") {
                    OkGo.post<String>(BaseUrl.shoopcart)
                        .params("ProID",data?.ID)
                        .params("UserID",MyUtil.getUid())
                        .params("SKUID",skuId)
                        .params("Num",s)
                        .execute(object :MyStringCallback(mContext){
                            // Only state "1" counts as success. Any other state shows the server
                            // message and leaves the dialog open.
                            override fun onSuccess(response: Response<String>) {
                                val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                if (bean.state != "1") {
                                    ToastUtils.showShort(bean.message)
                                    return
                                }
                                // Broadcasts "refresh_cart" so EventBus subscribers can reload the
                                // cart before the dialog closes.
                                EventBus.getDefault().post("refresh_cart")
                                ToastUtils.showShort("加入购物车成功")
                                dismiss()
                            }

                        })
                }else{
                    // Passes the product, the chosen SKU id and the quantity text unchanged to the
                    // order confirmation screen.
                    startActivity<ConfirmOrderActivity>("data" to data,"id" to skuId,"num" to et_num.text.toString())
                    dismiss()
                }

        }
    }


}
