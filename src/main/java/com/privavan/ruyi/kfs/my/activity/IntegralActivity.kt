/*
 * Shows the current user's points count and links to a screen listing point details. onCreate sets
 * up the title, the back button and the underlined detail link, then calls personalsel. That
 * request fills the count from the user's profile data.
 */
package com.privavan.ruyi.kfs.my.activity

import android.graphics.Paint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.bean.PersonInfoBean
import com.lemon.utils.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class IntegralActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_integral)
        // Underline is added to the existing paint flags.
        findViewById<TextView>(R.id.tv_integral_detail).paint.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }
        findViewById<TextView>(R.id.tv_title).text = "我的积分"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
        // The detail link opens IntegralDetailActivity without any extras.
        findViewById<TextView>(R.id.tv_integral_detail).onClick {
            startActivity<IntegralDetailActivity>()
        }
        personalsel()
    }

    /**
     * This posts the user's ID and, on a state of "1", writes the points value from the profile
     * reply. It can be called again, and each successful reply overwrites the shown number.
     */
    fun personalsel() {
        OkGo.post<String>(BaseUrl.personalsel)
                .params("UserID", MyUtil.getUid())
                .execute(object : MyStringCallback(this@IntegralActivity) {
                    override fun onSuccess(response: Response<String>) {
                        val bean = GsonUtil.getBean(response.body(), PersonInfoBean::class.java)
                        // On failure, the server message is shown and the count view keeps
                        // whatever text it already had.
                        if (bean.state != "1") {
                            ToastUtils.showShort(bean.message)
                            return
                        }
                        val data = bean.data
                        findViewById<TextView>(R.id.tv_num).text = data.userIntegral
                    }
                })
    }
}
