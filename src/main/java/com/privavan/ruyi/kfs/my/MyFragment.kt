/*
 * Builds the profile tab: once the host activity exists, it wires each row of fragment_my to open
 * its own screen, then sends POST requests keyed by the stored user id. personalsel fills in the
 * user's name and a round avatar, and getNum puts order counts as badges on two of the order tabs.
 * Both loaders run again when receiverMsg gets "refresh_info" or "refresh_num", so other screens
 * can update this page without recreating the fragment. Each reply checks that the fragment's view
 * still exists before touching the synthetic view fields.
 */
package com.privavan.ruyi.kfs.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privavan.ruyi.R
import com.privavan.ruyi.common.MainActivity
import com.privavan.ruyi.common.base.ActivityCollector
import com.privavan.ruyi.common.base.BasesFragment
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.GlideApp
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.activity.AddressListActivity
import com.privavan.ruyi.kfs.my.activity.CollecitonActivity
import com.privavan.ruyi.kfs.my.activity.IntegralActivity
import com.privavan.ruyi.kfs.my.activity.InvoiceActivity
import com.privavan.ruyi.kfs.my.activity.MyAccountActivity
import com.privavan.ruyi.kfs.my.activity.MyBrowsingActivity
import com.privavan.ruyi.kfs.my.activity.MyMessageActivity
import com.privavan.ruyi.kfs.my.activity.MyOrderActivity
import com.privavan.ruyi.kfs.my.activity.PWSettingActivity
import com.privavan.ruyi.kfs.my.activity.UserInfoActivity
import com.privavan.ruyi.kfs.my.bean.MyOrderBean
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.privavan.ruyi.lq.view.activity.login.LoginActivity
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.fragment_my.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MyFragment : BasesFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my, container, false)
    }

    /**
     * Click wiring lives here rather than in onCreateView because the synthetic view properties
     * resolve against the fragment's view, which exists only after onCreateView has returned it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ll_user_info.onClick {
            startActivity<UserInfoActivity>()
        }

        ll_integral.onClick {
            startActivity<IntegralActivity>()
        }

        ll_collection.onClick {
            startActivity<CollecitonActivity>()
        }

        // Opens the order list with no "position" extra, while the five rows below pass 1 to 5, so
        // the row that was tapped decides which position MyOrderActivity receives.
        ll_all.onClick {
            startActivity<MyOrderActivity>()
        }

        ll_order1.onClick {
            startActivity<MyOrderActivity>("position" to 1)
        }

        ll_order2.onClick {
            startActivity<MyOrderActivity>("position" to 2)
        }

        ll_order3.onClick {
            startActivity<MyOrderActivity>("position" to 3)
        }

        ll_order4.onClick {
            startActivity<MyOrderActivity>("position" to 4)
        }

        ll_order5.onClick {
            startActivity<MyOrderActivity>("position" to 5)
        }

        ll_pw_setting.onClick {
            startActivity<PWSettingActivity>()
        }

        ll_account.onClick {
            startActivity<MyAccountActivity>()
        }

        ll_address_manage.onClick {
            startActivity<AddressListActivity>()
        }

        ll_invoice.onClick {
            startActivity<InvoiceActivity>()
        }

        ll_history.onClick {
            startActivity<MyBrowsingActivity>()
        }

        ll_message.onClick {
            startActivity<MyMessageActivity>()
        }

        // The login screen is started first, while this fragment still has its host, and only then
        // is MyUtil.logout called and ActivityCollector asked to finish MainActivity.
        ll_logout.onClick {
            startActivity<LoginActivity>()
            MyUtil.logout()
            ActivityCollector.finishActivity(MainActivity::class.java)
        }

        personalsel()
        getNum()
    }

    fun personalsel() {
        OkGo.post<String>(BaseUrl.personalsel)
                .params("UserID", MyUtil.getUid())
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        // The view may be gone (the tab closed) before the reply arrives.
                        if (view == null) return
                        val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                        // A state of "1" marks success; any other value leaves the name and avatar
                        // unchanged and shows the server's message as a toast instead.
                        if (bean.state == "1") {
                            val data = bean.data
                            tv_name.text = data.userName
                            GlideApp.with(mContext).load(data.userImg).circleCrop().into(iv_logo)
                        } else {
                            ToastUtils.showShort(bean.message)
                        }
                    }
                })
    }

    /**
     * Other screens send these strings to refresh this page without recreating it; any other type,
     * or null, matches neither branch and is ignored.
     */
    override fun receiverMsg(type: String?) {
        if ("refresh_info" == type) {
            personalsel()
        } else if ("refresh_num" == type) {
            getNum()
        }
    }

    /**
     * Sends two independent requests, with State 1 and State 2, whose replies may come back in
     * either order; each reply updates only its own tab, State 1 on ll_order2 and State 2 on
     * ll_order3, and a failed state leaves that badge as it was.
     */
    fun getNum() {
        OkGo.post<String>(BaseUrl.proOrder)
                .params("UserID", MyUtil.getUid())
                .params("State", 1)
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        if (view == null) return
                        val bean = GsonUtil.getBean(response.body(), MyOrderBean::class.java)
                        if (bean.state == "1") {
                            // The badge shows how many orders came back, so a list of 3 gives 3;
                            // the offset is in dp because the last argument is true, and the empty
                            // drag listener is what lets the user drag the badge.
                            badge(ll_order2)
                                    .setGravityOffset(6F, -2F, true)
                                    .setOnDragStateChangedListener { _, _, _ -> }
                                    .setBadgeNumber(bean.data.list.size)
                        }
                    }
                })

        OkGo.post<String>(BaseUrl.proOrder)
                .params("UserID", MyUtil.getUid())
                .params("State", 2)
                .execute(object : MyStringCallback(mContext) {
                    override fun onSuccess(response: Response<String>) {
                        if (view == null) return
                        val bean = GsonUtil.getBean(response.body(), MyOrderBean::class.java)
                        if (bean.state == "1") {
                            badge(ll_order3)
                                    .setGravityOffset(6F, -2F, true)
                                    .setOnDragStateChangedListener { _, _, _ -> }
                                    .setBadgeNumber(bean.data.list.size)
                        }
                    }
                })
    }

    // A reload sets the badge already bound to the tab, kept as its tag.
    private fun badge(target: View): Badge =
        target.tag as? Badge ?: QBadgeView(mContext).bindTarget(target).also { target.tag = it }

}
