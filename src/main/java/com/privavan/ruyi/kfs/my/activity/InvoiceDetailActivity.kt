/*
 * Shows a static invoice detail screen: it inflates the layout, sets the header title and makes
 * the back arrow close the activity. No data is loaded here.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity

import org.jetbrains.anko.sdk27.coroutines.onClick

class InvoiceDetailActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)
        findViewById<TextView>(R.id.tv_title).setText("发票详情")
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        // Finishing returns the user to the previous screen in the back stack.
        ivBack.onClick {
            finish()
        }
    }


}
