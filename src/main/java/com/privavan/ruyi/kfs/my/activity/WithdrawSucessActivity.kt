/*
 * Shows a fixed screen titled for a successful withdrawal, whose back icon only finishes it; it
 * sends no requests and reads no extras.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import kotlinx.android.synthetic.main.activity_withdraw_sucess.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class WithdrawSucessActivity: BasesActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_sucess)
        
        tv_title.text = "提现成功"
        iv_back.onClick {
            finish()
        }
        
    }
}
