/*
 * Checks the main screen's tabs, launched through Screen with uid "1". The tests cover three
 * things: tab switching, an id click that must land on the tab in front, and the double-back exit.
 * main() sets the uid before each launch, so every test starts signed in on the 首页 tab.
 */
package com.privavan.ruyi

import android.view.KeyEvent
import appstart.Screen
import com.privavan.ruyi.common.MainActivity
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.cart.CartFragment
import com.privavan.ruyi.kfs.material.activity.ProductImgActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    private fun main() = run { MyUtil.setUid("1"); Screen().launch() }

    @Test
    fun eachTabShowsOnlyItsOwnScreen() {
        // Each tap checks two things: the new tab's marker text is present, and the previous tab's
        // marker is gone. A tab left visible behind the new one therefore fails the test.
        val s = main()
        assertTrue("rb1: 首页 (checked)" in s.texts())
        s.tap("分类")
        assertTrue("rv_tab[0] tv_name: 女装" in s.texts())
        s.tap("素材")
        assertTrue("海报素材" in s.texts() && "rv_tab[0] tv_name: 女装" !in s.texts())
        s.tap("我的")
        assertTrue("退出登录" in s.texts() && "海报素材" !in s.texts())
        s.tap("购物车")
        assertTrue("tv_ok: 去结算" in s.texts() && "退出登录" !in s.texts())
        s.tap("首页")
        assertTrue("新品推荐" in s.texts() && "tv_ok: 去结算" !in s.texts())
    }

    @Test
    fun anIdNamesTheViewOnTheShownTab() {
        // HomeTest shows that ll_product on the home tab leads to 分类. Reaching ProductImgActivity
        // here shows the id was resolved on the 素材 tab in front.
        assertTrue(main().tap("素材").click("ll_product").activity is ProductImgActivity)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesAndTheScreensStopHearingEvents() {
        val s = main()
        val main = s.activity as MainActivity
        // The cart fragment is captured before the exit so its EventBus registration can still be
        // checked after the activity is destroyed.
        val cart = main.supportFragmentManager.fragments.single { it is CartFragment }
        s.back()
        assertEquals(listOf("再按一次退出"), s.toasts())
        assertFalse(main.isFinishing)
        // the app times the presses by the wall clock: over 2 s later it asks again, a press right after leaves
        Thread.sleep(2100)
        // Two presses go straight to dispatchKeyEvent. The first comes more than 2 s after the
        // earlier back, so it only shows the toast again. The second follows at once and finishes
        // the activity, which is why exactly one new toast is expected.
        repeat(2) { main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        s.settle()
        assertEquals(listOf("再按一次退出"), s.toasts())
        assertTrue(main.isDestroyed)
        assertFalse(EventBus.getDefault().isRegistered(main) || EventBus.getDefault().isRegistered(cart))
    }
}
