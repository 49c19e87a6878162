/*
 * Checks the 我的 hub and the profile screens reached from it. The tests cover hub links, logout,
 * profile editing with wheel pickers, avatar upload, and points. Edited values are verified by
 * reopening the screen. The avatar is also verified by downloading the image URL the server stores
 * and comparing bytes.
 */
package com.privavan.ruyi.kfs.my

import androidx.viewpager.widget.ViewPager
import appstart.Screen
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.lq.view.activity.login.LoginActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private fun my(): Screen {
        MyUtil.setUid("1")
        return Screen().launch().tap("我的")
    }

    @Test
    fun theHubShowsTheNameAndOpensEveryScreen() {
        val s = my()
        assertTrue(s.texts().contains("tv_name: 测试用户"))
        // Each hub link must open its named activity. back() after each one returns to the hub for
        // the next link.
        mapOf("ll_user_info" to "UserInfoActivity", "ll_integral" to "IntegralActivity", "ll_collection" to "CollecitonActivity",
            "ll_all" to "MyOrderActivity", "ll_pw_setting" to "PWSettingActivity", "ll_account" to "MyAccountActivity",
            "ll_address_manage" to "AddressListActivity", "ll_invoice" to "InvoiceActivity", "ll_history" to "MyBrowsingActivity",
            "ll_message" to "MyMessageActivity").forEach { (link, screen) ->
            assertEquals(screen, s.click(link).activity.javaClass.simpleName)
            s.back()
        }
        // ll_order1 to ll_order5 open the order screen with its ViewPager on the page matching the
        // link's number.
        for (tab in 1..5) {
            assertEquals(tab, (s.click("ll_order$tab").view("vp") as ViewPager).currentItem)
            s.back()
        }
    }

    @Test
    fun logOutBackToTheLoginScreen() {
        val s = my().click("ll_logout")
        assertTrue(s.activity is LoginActivity)
        // Logging out clears the stored uid to "" and shows LoginActivity.
        assertEquals("", MyUtil.getUid())
    }

    @Test
    fun editTheProfileAndSeeItAgain() {
        val s = my().click("ll_user_info").type("et_name", "小如").click("rb_female")
        // Wheel indexes 95, 4 and 19 give 1995-05-20. The year counts from 1900, while month and
        // day count from 1.
        s.click("ll_birthday").wheel(0, 95).wheel(1, 4).wheel(2, 19).tap("确定")
        // Indexes 2, 1, 1 give 浙江省 宁波市 江北区.
        s.click("ll_address").wheel(0, 2).wheel(1, 1).wheel(2, 1).click("tv_finish")
        s.type("et_address", "中山路8号").click("btn_ok")
        assertEquals(listOf("修改成功"), s.toasts())
        assertTrue(s.texts().contains("tv_name: 小如"))
        assertTrue(s.click("ll_user_info").texts().containsAll(listOf("et_name: [小如] 请输入昵称", "rb_female: 女 (checked)",
            "tv_birthday: 1995-05-20", "tv_address: 浙江省 宁波市 江北区", "et_address: [中山路8号] 请输入详细地址")))
    }

    @Test
    fun changeTheAvatarFromTheGalleryAfterAFailedUpload() {
        val s = my().click("ll_user_info").click("iv_logo")
        // Tapping the avatar first raises a system permission request as the only outside Intent.
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), s.outside.map { it.action })
        // A file that does not exist makes the upload fail with the network-error toast.
        s.permission(true).answer(File("/no/such/avatar.png"))
        assertEquals(listOf("网络请求失败，请稍后重试"), s.toasts())
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        s.click("iv_logo").answer(photo)
        assertEquals(listOf("修改成功"), s.toasts())
        val user = URL(System.getProperty("ruyi.server") + "webserver/personalsel?UserID=1").readText()
        // The image at the server's UserImg URL must match the uploaded bytes exactly.
        assertArrayEquals(photo.readBytes(), URL(Regex("\"UserImg\":\"([^\"]+)").find(user)!!.groupValues[1]).readBytes())
    }

    @Test
    fun pointsAndTheirHistory() {
        val s = my().click("ll_integral")
        assertTrue(s.texts().contains("tv_num: 1000"))
        val rows = s.click("tv_integral_detail").texts().filter { it.startsWith("rv[") }
        // Points start at 1000 with a single 初始积分 row. Its time line begins with today's date.
        assertEquals(listOf("rv[0] tv_title: 初始积分", "rv[0] tv_integral: +1000"), rows.filter { "tv_time" !in it })
        assertTrue(rows[1].startsWith("rv[0] tv_time: " + java.time.LocalDate.now()))
    }
}
