package com.privavan.ruyi.kfs.my.activity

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

        // Opens the next refund step with no extras, so that screen cannot get order data from
        // here.
        findViewById<LinearLayout>(R.id.ll_refund1).onClick {
            startActivity<RequestRefund2Activity>()
        }
    }
}
