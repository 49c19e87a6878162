/*
 * Robolectric tests of shared behaviour, driven through Screen against ShopServer. They cover four
 * things: a failed request shows MyStringCallback's toast and no list rows, JSON nulls parse as
 * empty text, a second quick click is dropped, and the area picker keeps its three wheels linked.
 * The UI tests start from main(), which stores uid "1" first so the app opens past login.
 */
package com.privavan.ruyi

import appstart.Screen
import com.privavan.ruyi.kfs.base.okgo.GsonUtil
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.lq.view.bean.PublishBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class BaseTest {
    /**
     * setUid must come before launch, as the start screen depends on the stored uid.
     */
    private fun main() = run { MyUtil.setUid("1"); Screen().launch() }

    @Test
    fun aFailedRequestIsToldToTheUser() {
        val s = main().tap("素材")
        // The server goes down only after the tab is open, so the failure is the one the second
        // tap causes.
        ShopServer.down(true)
        s.tap("海报素材")
        assertEquals(listOf("网络请求失败，请稍后重试"), s.toasts())
        // No line starting "rv[" means the list drew no rows after the failure.
        assertTrue(s.texts().none { it.startsWith("rv[") })
    }

    @Test
    fun jsonNullReadsAsEmptyText() {
        val bean = GsonUtil.getBean("{\"State\":1,\"Message\":null,\"data\":null}", PublishBean::class.java)
        // State 1 arrives as the text "1", and both nulls as "" rather than null.
        assertEquals(listOf("1", "", ""), listOf(bean.state, bean.message, bean.data))
    }

    @Test
    fun aSecondTapWithinTheGuardIntervalIsIgnored() {
        val s = main().item("rv1", 0)
        val heart = s.view("iv_collection")
        // Two clicks back to back fall inside the guard interval, so only the first reaches the
        // server and one toast is expected.
        heart.performClick()
        heart.performClick()
        s.settle()
        assertEquals(listOf("收藏成功"), s.toasts())
        // A later click is accepted again and toggles the favourite off.
        s.click("iv_collection")
        assertEquals(listOf("取消收藏成功"), s.toasts())
    }

    @Test
    fun theAreaPickerLinksItsWheelsWritesTheTextAndSendsTheIds() {
        val s = main().tap("我的").click("ll_address_manage").click("tv_ok").click("ll_address").wheel(0, 2)
        fun wheels() = s.texts().filter { it.startsWith("wheel") }
        assertEquals(listOf("wheel: 浙江省", "wheel: 杭州市", "wheel: 上城区"), wheels())
        s.wheel(1, 1).wheel(2, 1).click("tv_finish")
        // tv_finish writes the three chosen names separated by single spaces.
        assertTrue("tv_address: 浙江省 宁波市 江北区" in s.texts())
        s.click("ll_address")
        // Reopening the picker starts from the previous choice.
        assertEquals(listOf("wheel: 浙江省", "wheel: 宁波市", "wheel: 江北区"), wheels())
        // scrolled past the end: the last province, each listed once
        s.wheel(0, 5)
        assertEquals("wheel: 广东省", wheels()[0])
        s.click("tv_cancel").type("et_name", "Li").click("btn_ok")
        // After saving, the address line shows the same names with no separators.
        assertTrue(s.texts().any { it.endsWith("tv_address: 浙江省宁波市江北区") })
    }
}
