/*
 * Checks favourites and browsing history under 我的, using products opened from the home
 * recommendation list rv4.
 */
package com.privavan.ruyi.kfs.my

import appstart.Screen
import com.privavan.ruyi.kfs.base.other.MyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class FavouritesHistoryTest {

    private fun rows(s: Screen) = s.texts().filter { it.startsWith("rv[") }

    @Test
    fun favouritesListOpenAndRemove() {
        MyUtil.setUid("1")
        // Product 0 is favourited on its detail page; then the test returns to open the favourites
        // list.
        val s = Screen().launch().item("rv4", 0).click("iv_collection").back().tap("我的").click("ll_collection")
        assertEquals(listOf("rv[0] tv_msg: 碎花连衣裙", "rv[0] tv_money: ￥89.00", "rv[0] tv_buyer: 120人已买", "rv[0] (iv_collection)"), rows(s))
        assertTrue(s.item("rv", 0).texts().contains("tv_name: 碎花连衣裙"))
        // Tapping the heart in the list removes the entry at once, and the list empties without
        // reopening.
        s.back().child("rv", 0, "iv_collection")
        assertEquals(listOf("收藏成功", "取消收藏成功"), s.toasts())
        assertEquals(emptyList<String>(), rows(s))
    }

    @Test
    fun browsingHistoryByDayAndDeleteOne() {
        MyUtil.setUid("1")
        // Products 0 and 1 are viewed in that order. History shows one group for today, with the
        // later view listed first.
        val s = Screen().launch().item("rv4", 0).back().item("rv4", 1).back().tap("我的").click("ll_history")
        assertEquals(listOf("rv[0] tv_date: " + LocalDate.now(), "rv[0] tv_name: 雪纺连衣裙", "rv[0] tv_price: ￥129.00", "rv[0] iv_del: 删除",
            "rv[0] tv_name: 碎花连衣裙", "rv[0] tv_price: ￥89.00", "rv[0] iv_del: 删除"), rows(s))
        assertTrue(s.child("rv", 0, "cl_root").texts().contains("tv_name: 雪纺连衣裙"))
        // Deleting the first entry leaves one product. Deleting that one empties the list,
        // including the date line.
        s.back().back().click("ll_history").child("rv", 0, "iv_del")
        assertEquals(listOf("删除成功"), s.toasts())
        assertEquals(listOf("rv[0] tv_name: 碎花连衣裙"), rows(s).filter { "tv_name" in it })
        assertEquals(emptyList<String>(), rows(s.child("rv", 0, "iv_del")))
    }
}
