/*
 * Shows a two-tab password settings screen, with pay-password and account-password pages held in a
 * ViewPager. onCreate sets the header, builds tabs and pages in setupTab, then links TabLayout and
 * ViewPager both ways so that tapping a tab moves the pager and swiping selects the tab. The first
 * page comes from the "position" intent extra, and isEnableGesture returns false.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.from.view.swipeback.ISwipeBack
import com.google.android.material.tabs.TabLayout
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.adapters.FragmentAdapter
import com.privavan.ruyi.kfs.my.fragment.AccountPWFragment
import com.privavan.ruyi.kfs.my.fragment.PayPWFragment
import kotlinx.android.synthetic.main.activity_pwsetting.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 密码设置
 */
class PWSettingActivity : BasesActivity(), ISwipeBack {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pwsetting)

        tv_title.text = "密码设置"
        iv_back.onClick { finish() }

        setupTab()
        // These listeners are added after setupTab has already moved the pager, so that first jump
        // does not pass through them.
        tl.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp))
        vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tl))
    }


    private fun setupTab() {
        val viewpagerItem: MutableList<Fragment> = arrayListOf()
        val namelist: MutableList<String> = arrayListOf()
        namelist.add("支付密码")
        namelist.add("账号密码")
        (0..1).forEach {
            tl.addTab(tl.newTab().setText(namelist.get(it)))
        }

        val fragment0 = PayPWFragment()
        val bud0 = Bundle()
        // Both pages receive "type" 0.
        bud0.putInt("type", 0)
        fragment0.arguments = bud0

        viewpagerItem.add(fragment0)

        val fragment1 = AccountPWFragment()
        val bud1 = Bundle()
        bud1.putInt("type", 0)
        fragment1.arguments = bud1
        viewpagerItem.add(fragment1)

        vp.adapter = FragmentAdapter(
            supportFragmentManager, viewpagerItem, namelist
        )
        // A limit of 2 covers both pages, so neither is destroyed when the user switches tabs.
        vp.offscreenPageLimit = 2
        val position = intent.getIntExtra("position", 0)
        vp.setCurrentItem(position,false)
    }


    override fun isEnableGesture(): Boolean {
        return false
    }
}
