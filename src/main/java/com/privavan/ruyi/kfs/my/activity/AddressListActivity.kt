/*
 * Shows a list of shipping addresses for the user id from MyUtil.getUid() and lets the user set a
 * default, delete or edit one. onCreate wires the header buttons, builds the adapter in initData
 * and then fetches the data with addressList, which replaces the adapter's contents when the
 * reply's state is "1". Taps on an item's child views either post a request and update flags
 * locally, or reload the whole list. A "refresh_address" message triggers a reload, and onDestroy
 * posts that same string on EventBus.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.AddressListAdapter
import com.privavan.ruyi.kfs.my.bean.AddressListBean
import com.privavan.ruyi.kfs.my.bean.Addressbean
import com.privavan.ruyi.lq.view.bean.PublishBean
import com.lemon.myview.IOSDialog
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class AddressListActivity  : BasesActivity() {
    /**
     * Assigned in initData; addressList's callback reads it, so it must be set before any fetch
     * returns.
     */
    lateinit var mAdapter: AddressListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)

        var tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "收货地址"
        var iv_back = findViewById<ImageView>(R.id.iv_back)
        iv_back.onClick {
            finish()
        }
        var tv_ok = findViewById<TextView>(R.id.tv_ok)
        tv_ok.onClick {
            startActivity<AddAddressActivity>()
        }
        // initData has to run before addressList, because touching the lateinit mAdapter before it
        // is set throws.
        initData()
        addressList()

    }

    private fun initData() {
        val list = mutableListOf<Addressbean>()
        mAdapter = AddressListAdapter(R.layout.item_address_list,list)
        var recyclerView: RecyclerView = findViewById(R.id.rv)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The branch is chosen by the id of the tapped child view, and position indexes list.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_defaults -> {
                    OkGo.post<String>(BaseUrl.updateAdder)
                        .params("UserID", MyUtil.getUid())
                        .params("AdderID",list[position].ID)
                        .execute(object : MyStringCallback(this@AddressListActivity){
                            override fun onSuccess(response: Response<String>) {
                                val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                if (bean.state == "1") {
                                    // Every address is reset to "0" before the tapped one is set
                                    // to "1", so only one shows as default and no refetch is
                                    // needed. For example, tapping position 2 of four items leaves
                                    // the flags as 0, 0, 1, 0.
                                    list.forEach { it.isShow = "0" }
                                    list[position].isShow = "1"
                                    mAdapter.notifyDataSetChanged()
                                    ToastUtils.showShort("设置成功")
                                } else {
                                    ToastUtils.showShort(bean.message)
                                }
                            }
                        })
                }
                R.id.ll_del -> {
                    // The delete request is sent only after the user confirms. The cancel button
                    // has a null listener, so it just closes the dialog.
                    IOSDialog.getInstance(this@AddressListActivity).builder().setPositiveButton("确定", View.OnClickListener {
                        // The request names the table and the row ID. On success the list is
                        // fetched again rather than the item being removed locally.
                        OkGo.post<String>(BaseUrl.index)
                            .params("Type",3)
                            .params("IDs",list[position].ID)
                            .params("tbName","TB_Adder")
                            .execute(object : MyStringCallback(this@AddressListActivity){
                                override fun onSuccess(response: Response<String>) {
                                    val bean = GsonUtil.getBean(response.body(), PublishBean::class.java)
                                    if (bean.state == "1") {
                                        ToastUtils.showShort("删除成功")
                                        addressList()
                                    } else {
                                        ToastUtils.showShort(bean.message)
                                    }
                                }
                            })
                    }).setNegativeButton("取消",null).setTitle("确定删除此地址吗？").show()
                }
                R.id.ll_edit -> {
                    // Opens the same screen as tv_ok, here passing the chosen Addressbean under
                    // the key "address".
                    startActivity<AddAddressActivity>("address" to list[position])
                }
            }
        }
    }

    /**
     * Posts the user id and, on state "1", clears mAdapter.datas before addAll, so repeated calls
     * replace the items instead of appending duplicates. Any other state shows the server message
     * and leaves the current items in place.
     */
    fun addressList() {
        OkGo.post<String>(BaseUrl.selAdder)
            .params("UserID", MyUtil.getUid())
            .execute(object : MyStringCallback(this@AddressListActivity){
                override fun onSuccess(response: Response<String>) {
                    val bean = GsonUtil.getBean(response.body(), AddressListBean::class.java)
                    if (bean.state == "1") {
                        val list = bean.data.list
                        mAdapter.datas.clear()
                        mAdapter.datas.addAll(list)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(bean.message)
                    }
                }
            })
    }

    /**
     * Only the exact string "refresh_address" reloads the list; null and any other value are
     * ignored.
     */
    override fun receiverMsg(type: String?) {
        if (type == "refresh_address"){
            addressList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notify listeners that the address list may have changed
        EventBus.getDefault().post("refresh_address")
    }
}
