/*
 * Shows a titled screen whose only behaviour is a back button that closes the activity; this class
 * attaches no listeners or data to any other views in the layout.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity

import org.jetbrains.anko.sdk27.coroutines.onClick

class AddInvoiceActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_invoice)
        findViewById<TextView>(R.id.tv_title).apply {
            text = "添加增值资质"
        }
        findViewById<ImageView>(R.id.iv_back).onClick {
            finish()
        }
    }
}
