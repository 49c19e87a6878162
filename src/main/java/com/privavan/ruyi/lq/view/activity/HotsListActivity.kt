/*
 * Fetches the categories for the "type" extra, then builds one tab and one HotsListFragment per
 * category inside a ViewPager. The TabLayout and ViewPager are linked before any tabs exist, so
 * once the adapter is set in the network callback, selection stays in sync in both directions.
 */
package com.privavan.ruyi.lq.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.privavan.ruyi.R
import com.privavan.ruyi.common.base.BasesActivity
import com.privavan.ruyi.kfs.base.adapters.FragmentAdapter
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.okgo.MyStringCallback
import com.privavan.ruyi.lq.view.bean.HotsBean
import com.privavan.ruyi.lq.view.fragment.home.HotsListFragment
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_hots_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class HotsListActivity : BasesActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hots_list)
        iv_back.onClick { finish() }
        // These listeners run in opposite directions: tapping a tab moves the pager, and swiping
        // the pager moves the tab indicator.
        tl.addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                vp
            )
        )
        vp.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tl))
        // Both lists are filled in the success callback and share indices, so the i-th title
        // labels the i-th page.
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        val type = intent.getStringExtra("type")
        OkGo.post<String>(BaseUrl.selNewProClass).params("Type", type).execute(object :
            MyStringCallback(this) {
            override fun onSuccess(response: Response<String>) {
                val bean = GsonUtil.getBean(response.body(), HotsBean::class.java)
                // Any other state leaves the screen with no tabs and no adapter.
                if (bean.state == "1") {
                    val tabs = bean.data.list
                    for (tab in tabs) {
                        titles.add(tab.name)
                        tl.addTab(tl.newTab().setText(tab.name))
                        val fragment =
                            HotsListFragment()
                        val bundle = Bundle()
                        // Each fragment receives its category ID and the same type string the
                        // activity was started with.
                        bundle.putString("id", tab.ID)
                        bundle.putString("type", type)
                        fragment.arguments = bundle
                        fragments.add(fragment)
                    }
                    vp.adapter = FragmentAdapter(supportFragmentManager, fragments, titles)
                    // Keeps every page alive: with 5 categories, all 5 fragments stay created
                    // instead of only one neighbour on each side.
                    vp.offscreenPageLimit = tabs.size
                    val position = intent.getIntExtra("position", 0)
                    // Jumps to the requested page without animation, and defaults to the first tab
                    // when no position extra is given.
                    vp.setCurrentItem(position, false)
                }
            }
        })
    }

}
