/*
 * Confirmation screen shown after an order is submitted: the back arrow and the continue button
 * both just finish it, while the order button opens MyOrderActivity.
 */
package com.privavan.ruyi.lq.view.fragment.product.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.my.activity.MyOrderActivity
import com.privavan.ruyi.R

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class SubmitSucessActivity : BasesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_sucess)

        findViewById<TextView>(R.id.tv_title).text = "提交订单"


        findViewById<ImageView>(R.id.iv_back).onClick { finish() }

        findViewById<TextView>(R.id.tv_continue).onClick {
            finish()
        }
        // This screen is not finished here, so it stays under MyOrderActivity and going back from
        // there returns to it.
        findViewById<TextView>(R.id.tv_order).onClick {
            startActivity<MyOrderActivity>()
        }
    }
}
