/*
 * Lets the user create or edit a delivery address and saves it with one POST request. onCreate
 * sets up the views: the region picker writes the chosen province, city and district IDs into pid,
 * cid and aid, and the checkbox switches isDetaults between "1" and "0". initData runs last. When
 * an Addressbean arrives under the "address" extra, it fills the fields and the record ID, so the
 * same request edits that record; otherwise id stays empty. On a reply with state "1", the screen
 * posts "refresh_address" on the default EventBus and closes.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.PickerUtil
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.Addressbean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddAddressActivity : BasesActivity() {
    /**
     * Sent as IsShow: "1" while the checkbox is ticked, "0" otherwise, and initData overwrites it
     * from a passed address.
     */
    var isDetaults: String = "0"
    /**
     * pid, cid and aid are set only by the picker callback or by initData, so if neither runs they
     * are sent empty.
     */
    var pid: String = ""
    var cid: String = ""
    var aid: String = ""
    /**
     * An empty id is sent for a new address; initData sets the existing record's ID.
     */
    var id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        findViewById<TextView>(R.id.tv_title).apply {
            text = "新增收货地址"
        }
        findViewById<ImageView>(R.id.iv_back).onClick {
            finish()
        }
        // The picker is handed tv_address to show the chosen names, while selectId keeps the
        // matching IDs for the request.
        findViewById<LinearLayout>(R.id.ll_address).onClick {
            PickerUtil.getInstance().getAll(this@AddAddressActivity, "", findViewById<TextView>(R.id.tv_address))
                .setThreeSelector(object : PickerUtil.ThreeSelector {
                    override fun selectId(provinceId: String, cityId: String, districtId: String) {
                        pid = provinceId
                        cid = cityId
                        aid = districtId
                    }

                    // Only the IDs are needed, so the picker's index positions are ignored.
                    override fun selector(opt1: Int, opt2: Int, opt3: Int) {

                    }

                })

        }
        findViewById<Button>(R.id.btn_ok).onClick {
            // Only the recipient name is checked here; phone, region and detail address are sent
            // as entered, even when empty.
            if (findViewById<EditText>(R.id.et_name).text.toString().isEmpty()) {
                ToastUtils.showShort("请输入收件人")
                return@onClick
            }
            OkGo.post<String>(BaseUrl.addAdder)
                .params("UserID", MyUtil.getUid())
                .params("ID", id)
                .params("UserName", findViewById<EditText>(R.id.et_name).text.toString())
                .params("UserPhone", findViewById<EditText>(R.id.et_phone).text.toString())
                .params("ProvinceID", pid)
                .params("CityID", cid)
                .params("AreaID", aid)
                .params("UserAdder", findViewById<EditText>(R.id.et_address).text.toString())
                .params("IsShow", isDetaults)
                .execute(object : MyStringCallback(this@AddAddressActivity) {
                    override fun onSuccess(response: Response<String>) {
                        // A state of "1" counts as success; any other state shows the server's
                        // message and keeps the screen open.
                        val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                        if (bean.state == "1") {
                            ToastUtils.showShort("地址添加成功")
                            // Any EventBus subscriber listening for this string can reload its
                            // address data before this screen closes.
                            EventBus.getDefault().post("refresh_address")
                            finish()
                        } else {
                            ToastUtils.showShort(bean.message)
                        }
                    }

                })
        }
        findViewById<CheckBox>(R.id.cb).onCheckedChange { buttonView, isChecked ->
            isDetaults = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        // Runs after the listeners are attached, so ticking the checkbox in initData also reaches
        // the listener, which maps the state back to the same value.
        initData()
    }

    private fun initData() {
        // The result is null when no address was passed, and then the screen stays in add mode.
        val data = this.intent.getParcelableExtra<Addressbean>("address")
        if (data != null) {
            isDetaults = data.isShow
            pid = data.provinceID
            cid = data.cityID
            aid = data.areaID
            id = data.ID
            findViewById<EditText>(R.id.et_name).setText(data.userName)
            findViewById<EditText>(R.id.et_phone).setText(data.userPhone)
            // Shows the three region names joined by single spaces. The IDs behind them come from
            // the fields set above.
            findViewById<TextView>(R.id.tv_address).setText(data.provinceName + " " + data.cityName + " " + data.areaName)
            findViewById<EditText>(R.id.et_address).setText(data.userAdder)
            findViewById<CheckBox>(R.id.cb).isChecked = data.isShow == "1"
        }
    }
}
