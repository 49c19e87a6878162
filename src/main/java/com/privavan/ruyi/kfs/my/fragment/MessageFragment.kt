/*
 * Shows one list of the user's messages, either order messages or system messages, chosen by the
 * type argument. onActivityCreated picks the adapter for that type and attaches it to rv with an
 * empty backing list. It then requests the messages from the server and appends them to that same
 * adapter when the reply's state is "1".
 */
package com.privavan.ruyi.kfs.my.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.adapter.OrderMessageAdapter
import com.privavan.ruyi.kfs.my.adapter.SysMessageAdapter
import com.privavan.ruyi.kfs.my.bean.MessageBean
import com.privavan.ruyi.kfs.my.bean.MessageItemBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_message.*

class MessageFragment : BasesFragment() {

    // Only one of the two adapters is initialized per fragment: the one matching type.
    lateinit var mOrderAdapter: OrderMessageAdapter
    lateinit var mSysAdapter: SysMessageAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments or a missing key both give 0, so order messages are the default.
        var type = arguments?.getInt("type")?:0
        var mList = ArrayList<MessageItemBean>()

        rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        when (type) {
            0 -> {
                mOrderAdapter = OrderMessageAdapter(R.layout.item_order_message, mList)
                rv.adapter = mOrderAdapter
            }
            1 -> {
                mSysAdapter = SysMessageAdapter(R.layout.item_sys_message, mList)
                rv.adapter = mSysAdapter
            }
        }

        // The server's Type is one more than the local index: 0 requests 1 and 1 requests 2.
        OkGo.post<String>(BaseUrl.myNews).params("UserID",MyUtil.getUid())
            .params("Type",type+1)
            .execute(object : MyStringCallback(mContext) {
                override fun onSuccess(response: Response<String>) {
                    var bean = GsonUtil.getBean(response.body(), MessageBean::class.java)
                    // For any other state this callback adds nothing and the list stays empty.
                    if (bean.state == "1") {
                        var list = bean.data.list
                         // Branches on the same type captured above, so the data goes to the
                         // adapter created for it.
                         if (type == 0) {
                             mOrderAdapter.addData(list)
                             mOrderAdapter.notifyDataSetChanged()
                        } else {
                             mSysAdapter.addData(list)
                             mSysAdapter.notifyDataSetChanged()
                        }
                    }
                }

            })

    }
}
