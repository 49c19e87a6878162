package com.privavan.ruyi.kfs.my.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class RequestRefundActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_refund)

        // Opens the next refund step with the order data (money, id, proid) this screen was given.
        findViewById<LinearLayout>(R.id.ll_refund1).onClick {
            startActivity(Intent(this@RequestRefundActivity, RequestRefund2Activity::class.java).putExtras(intent))
        }
    }
}
