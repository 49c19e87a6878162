/*
 * Shows a recharge confirmation screen. It displays the amount from the "data" int extra followed
 * by "元", and the current time from TimeUtils.getNowString() taken when the screen is created.
 * Both the back icon and the OK button close the screen.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.Button
import android.widget.TextView
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.lemon.utils.TimeUtils
import org.jetbrains.anko.sdk27.coroutines.onClick

class RechargeSucessActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_sucess)
        findViewById<TextView>(R.id.tv_title).text = "充值成功"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }

        // If the "data" extra is missing, this falls back to 0, so the screen shows "0元".
        val money = intent.getIntExtra("data",0)
        findViewById<TextView>(R.id.tv_money).text = money.toString() +"元"

        val time = TimeUtils.getNowString()
        findViewById<TextView>(R.id.tv_time).text = time

        findViewById<Button>(R.id.btn_ok).onClick {
            finish()
        }
    }
}
