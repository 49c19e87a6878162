/*
 * Shows a fixed refund-and-return screen. It inflates its layout, sets the title and lets the back
 * icon close the activity. It reads no intent extras and sends no requests.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class RefundDetailActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_detail)
        findViewById<TextView>(R.id.tv_title).text = "退款退货"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
    }
}
