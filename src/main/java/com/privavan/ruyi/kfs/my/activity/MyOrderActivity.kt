/*
 * Shows the user's orders split across eight status tabs, starting with "all" at index 0. Each tab
 * gets a MyOrderFragment whose "type" argument equals its index in titles. The caller can choose
 * the first visible tab with the "position" extra. The tabs and pager are linked in both
 * directions. The ISwipeBack gesture is turned off for this screen.
 */
package com.privavan.ruyi.kfs.my.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.from.view.swipeback.ISwipeBack
import com.google.android.material.tabs.TabLayout
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.adapters.FragmentAdapter
import com.privavan.ruyi.kfs.my.fragment.MyOrderFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * @des 我的订单
 */
class MyOrderActivity : BasesActivity(), ISwipeBack {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = "我的订单"
        findViewById<ImageView>(R.id.iv_back).onClick { finish() }
        setupTab()
        findViewById<TabLayout>(R.id.tl).addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                findViewById(
                    R.id.vp
                )
            )
        )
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
        val fragments: ArrayList<MyOrderFragment> = ArrayList<MyOrderFragment>()
        val titles: ArrayList<String> = ArrayList()
        titles.add("全部")
        titles.add("待付款")
        titles.add("待发货")
        titles.add("已发货")
        titles.add("已签收")
        titles.add("已取消")
        titles.add("退货中")
        titles.add("已退货")
        // 0..7 is inclusive, so the loop runs eight times, once per title; adding a title also
        // means raising this bound.
        for (i in 0..7) {
            findViewById<TabLayout>(R.id.tl).addTab(findViewById<TabLayout>(R.id.tl).newTab().setText(titles[i]))
            val fragment = MyOrderFragment()
            val bundle = Bundle()
            // For example, "待发货" sits at index 2, so its fragment gets type 2.
            bundle.putInt("type", i)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        findViewById<ViewPager>(R.id.vp).adapter= FragmentAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        // A limit of 8 covers every page, so once a fragment is created it is kept while the user
        // switches tabs.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 8
        // The "position" extra picks the starting tab without animation, and it defaults to 0, the
        // "全部" tab; for example, position 1 opens "待付款".
        findViewById<ViewPager>(R.id.vp).setCurrentItem(intent.getIntExtra("position", 0), false)
    }

    /**
     * Returns false, so the ISwipeBack gesture is turned off on this screen.
     */
    override fun isEnableGesture(): Boolean  = false
}
