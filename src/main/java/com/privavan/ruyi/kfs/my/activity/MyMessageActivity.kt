/*
 * Shows two message tabs, order notices and system notices. Each tab gets a MessageFragment whose
 * "type" argument is the tab's index, 0 or 1. setupTab adds the tabs and sets the pager adapter.
 * After that, onCreate links the TabLayout and ViewPager in both directions, so tapping a tab and
 * swiping a page always select the same position.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.adapters.FragmentAdapter
import com.privavan.ruyi.kfs.my.fragment.MessageFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * @des 我的消息
 */
class MyMessageActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_message)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = "我的消息"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
        setupTab()
        // Selecting a tab moves the pager to that tab's page.
        findViewById<TabLayout>(R.id.tl).addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                findViewById(
                    R.id.vp
                )
            )
        )
        // Swiping the pager updates the selected tab; together with the listener above, this keeps
        // the two in step.
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById(
                    R.id.tl
                )
            )
        )
    }

    /**
     * 设置Tabs
     */
    private fun setupTab() {
        val fragments: ArrayList<MessageFragment> = ArrayList()
        val titles: ArrayList<String> = ArrayList()
        titles.add("订单通知")
        titles.add("系统通知")
        // The bound 0..1 must match the size of titles, because i is both the title index and the
        // "type" the fragment receives.
        for (i in 0..1) {
            findViewById<TabLayout>(R.id.tl).addTab(findViewById<TabLayout>(R.id.tl).newTab().setText(titles[i]))
            val fragment =
                MessageFragment()
            val bundle = Bundle()
            bundle.putInt("type", i)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // The same titles list goes to the adapter, so page titles line up with the tab labels
        // added above.
        findViewById<ViewPager>(R.id.vp).adapter= FragmentAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 2
    }
}
