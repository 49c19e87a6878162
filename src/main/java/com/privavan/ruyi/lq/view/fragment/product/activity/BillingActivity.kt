/*
 * Collects invoice details in a form and posts them to the add-invoice endpoint, either as a new
 * entry or as an edit of one passed in the launching intent. onCreate calls initData, which fills
 * the fields and the four state properties from an InvoiceBean extra, before the picker, radio
 * group and checkbox listeners are attached; those listeners then keep the properties in step with
 * the views. The submit handler checks type, name and tax number and sends every field. On a
 * success state it posts "refresh_billing" on the default EventBus and closes.
 */
package com.privavan.ruyi.lq.view.fragment.product.activity

import android.os.Bundle
import com.bigkoo.pickerview.PickerUtil
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.InvoiceBean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_billing.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick

class BillingActivity : BasesActivity() {
    /**
     * Invoice type sent as BillClass: 0 until one is picked or loaded, otherwise 1 or 2.
     */
    var type = 0
    /**
     * Sent as TitleClass: "1" when rb1 is checked, "2" for any other checked button.
     */
    var titles = "1"
    /**
     * Empty for a new invoice; holds the extra's id when editing, and is sent as ID in both cases.
     */
    var id = ""
    /**
     * Mirrors cb_defaults as "1" or "0" and is sent as IsShow.
     */
    var isShow="0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing)
        tv_title.text = "开具发票"
        iv_back.onClick { finish() }

        // Runs before the listeners are attached, so rg.check and isChecked in initData do not
        // fire them; that is why initData sets titles and isShow itself.
        initData()
        // List order gives the type codes: picker index 0 becomes type 1 and index 1 becomes type
        // 2, the same mapping initData uses to show the label.
        val invoiceTypes= mutableListOf<String>().apply {
            add("电子发票")
            add("纸质发票")
        }
        ll_type.onClick {
            PickerUtil.getInstance(this@BillingActivity, invoiceTypes, tv_type, "请选择发票类型", object : PickerUtil.Selector {

                override fun onSelector(i: Int) {
                    // invoice types start at 1; 0 means none chosen yet
                    type = i + 1
                }
            })
        }
        rg.onCheckedChange { group, checkedId ->
            titles = if (checkedId==R.id.rb1) "1" else "2"
        }
        cb_defaults.onCheckedChange { buttonView, isChecked ->
            isShow = if (isChecked) "1" else "0"
        }
        // Field values are read at tap time. Only type, name and tax number are required, so the
        // other parameters may be sent empty.
        btn_ok.onClick {
            val stringName=et_name.text.toString()
            val stringNum=et_num.text.toString()
            val stringBankName=et_bank_name.text.toString()
            val stringBankAccount=et_bank_account.text.toString()
            val stringCompanyAddress=et_company_address.text.toString()
            val stringCompanyPhone=et_company_phone.text.toString()
            val stringBillingContent=et_billing_content.text.toString()
            // Checks stop at the first failure, so only one toast shows per tap.
            if (type==0){
                ToastUtils.showShort("请选择发票类型")
                return@onClick
            }
            if (stringName.isEmpty()){
                ToastUtils.showShort("发票名称不能为空")
                return@onClick
            }
            if (stringNum.isEmpty()){
                ToastUtils.showShort("税号不能为空")
                return@onClick
            }
            OkGo.post<String>(BaseUrl.addInvoice).params("UserID", MyUtil.getUid())
                    .params("ID", id)
                    .params("BillClass",type)
                    .params("TitleClass", titles)
                    .params("Company", stringName)
                    .params("TaxNum",stringNum)
                    .params("Adder",stringCompanyAddress)
                    .params("Bank",stringBankName)
                    .params("BankNum",stringBankAccount)
                    .params("Phone", stringCompanyPhone)
                    .params("BillContent", stringBillingContent)
                    .params("IsShow", isShow)
                    .execute(object : MyStringCallback(this@BillingActivity) {
                        // Only state "1" counts as success; any other state shows the server
                        // message and leaves the form open for correction.
                        override fun onSuccess(response: Response<String>) {
                            val baseBean= GsonUtil.getBean(response.body(), PublishBean::class.java)
                            if (baseBean.state!="1"){
                                ToastUtils.showShort(baseBean.message)
                            }else{
                                ToastUtils.showShort("添加成功")
                                EventBus.getDefault().post("refresh_billing")
                                finish()
                            }
                        }
                    })
        }
    }
    fun initData(){
        // Without the extra, every field keeps its default and the post goes out with an empty ID.
        var data=intent.getParcelableExtra<InvoiceBean>("data")
        if (data!=null){
            id=data.id
            // billClass must hold an integer string for toInt. Values outside 0 to 2 leave
            // tv_type's text unchanged while type keeps that value.
            type=data.billClass.toInt()
            when(type){
                1->tv_type.text="电子发票"
                2->tv_type.text="纸质发票"
                0->tv_type.text=""
            }
            titles=data.titleClass
            // Any titleClass other than "1", for example "" or "2", checks rb2.
            if (titles=="1"){
                rg.check(R.id.rb1)
            }else{
                rg.check(R.id.rb2)
            }
            et_name.setText(data.company)
            et_num.setText(data.taxNum)
            et_bank_name.setText(data.bank)
            et_bank_account.setText(data.bankNum)
            et_company_address.setText(data.Adder)
            et_company_phone.setText(data.phone)
            et_billing_content.setText(data.billContent)
            cb_defaults.isChecked=data.isShow=="1"
            isShow=data.isShow

        }
    }
}
