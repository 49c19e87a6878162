/*
 * Checks the categories tab and the product list it opens: the tab and sub-category lists,
 * sorting, the group filter row with its overlay, the filter drawer, and the switch between grid
 * and one-column list. names reads the names a list shows, in display order, from Screen.texts, so
 * each assertion compares the order the app displays.
 */
package com.privavan.ruyi.lq

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appstart.Screen
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.other.MyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductListTest {
    private fun categories(): Screen {
        MyUtil.setUid("1")
        return Screen().launch().click("rb2")
    }

    /**
     * The list id is followed directly by [, so the default rv matches no rows of rv_tab or
     * rv_item.
     */
    private fun Screen.names(list: String = "rv") = texts().filter { it.startsWith("$list[") && "tv_name" in it }.map { it.substringAfter(": ") }

    private val dresses = listOf("碎花连衣裙", "雪纺连衣裙")

    @Test
    fun categoriesTabListsSubCategoriesAndOpensTheirProducts() {
        val s = categories()
        assertEquals(listOf("女装", "男装", "配饰"), s.names("rv_tab"))
        assertEquals(listOf("连衣裙", "T恤"), s.names("rv_item"))
        assertTrue("tv_name: 女装" in s.texts())
        // Choosing the second tab replaces both the heading and the sub-categories.
        s.item("rv_tab", 1)
        assertTrue("tv_name: — 男装 —" in s.texts())
        assertEquals(listOf("衬衫", "休闲裤"), s.names("rv_item"))
        s.item("rv_item", 0)
        assertEquals(listOf("条纹衬衫"), s.names())
        assertTrue("tv_name: 条纹衬衫" in s.item("rv", 0).texts())
    }

    @Test
    fun sortByPriceUpAndDownBySalesAndBackToDefault() {
        val s = categories().item("rv_item", 0)
        assertEquals(dresses, s.names())
        // The first price press keeps this order and the second reverses it;
        // tv_comprehensive_filter restores the default.
        assertEquals(dresses, s.click("ll_price_filter").names())
        assertEquals(dresses.reversed(), s.click("ll_price_filter").names())
        assertEquals(dresses, s.click("tv_comprehensive_filter").names())
        // the price tab comes back with the order last chosen
        assertEquals(dresses.reversed(), s.click("ll_price_filter").names())
        assertEquals(dresses, s.click("tv_sales_filter").names())
    }

    @Test
    fun theGroupRowOpensTheOverlayAndItsBackgroundOrCancelClosesIt() {
        val s = categories().item("rv_item", 0)
        // The overlay counts as open while rv_filter2 is shown.
        fun overlay(after: Screen) = after.view("rv_filter2").isShown
        assertEquals(listOf("颜色", "尺码"), s.names("rv_filter"))
        assertTrue(overlay(s.item("rv_filter", 0)))
        assertEquals(listOf("红色", "白色", "蓝色"), s.names("rv_filter2"))
        // Tapping the open group again closes the overlay; v4 behind it and tv_cancel close it
        // too.
        assertFalse(overlay(s.item("rv_filter", 0)))
        assertTrue(overlay(s.item("rv_filter", 1)))
        assertEquals(listOf("S", "M", "L"), s.names("rv_filter2"))
        assertFalse(overlay(s.click("v4")))
        assertTrue(overlay(s.item("rv_filter", 0)))
        assertFalse(overlay(s.click("tv_cancel")))
    }

    @Test
    fun filtersFromTheGroupRowAndTheDrawerSendTheChosenValues() {
        // Row 0 of rv_filter is the colour group, entry 2 of its values is 蓝色, and tv_ok applies
        // it.
        val s = categories().item("rv_item", 0).item("rv_filter", 0).item("rv_filter2", 2).click("tv_ok")
        fun groupColour() = (s.view("rv_filter") as RecyclerView).getChildAt(0).findViewById<TextView>(R.id.tv_name).currentTextColor
        assertEquals(listOf("雪纺连衣裙"), s.names())
        // A group with a chosen value shows its label in a different colour, and reset returns it
        // to the plain one.
        assertEquals(0xffe7141b.toInt(), groupColour())
        // red or blue
        s.click("ll_filter").tap("红色").click("tv_right_ok")
        assertEquals(dresses, s.names())
        // and size L
        s.click("ll_filter").tap("L").click("tv_right_ok")
        // Values within one group widen the result and a second group narrows it, so red or blue
        // in size L leaves only 雪纺连衣裙.
        assertEquals(listOf("雪纺连衣裙"), s.names())
        s.click("ll_filter").click("tv_reset").click("tv_right_ok")
        assertEquals(dresses, s.names())
        assertEquals(0xff333333.toInt(), groupColour())
    }

    @Test
    fun listModeShowsOneProductARowAndOpensIt() {
        val s = categories().item("rv_item", 0)
        fun columns() = ((s.view("rv") as RecyclerView).layoutManager as GridLayoutManager).spanCount
        // ll_type switches the GridLayoutManager to one column; the mode stays after returning
        // from a product, and a second press restores two columns.
        assertEquals(1, s.click("ll_type").let { columns() })
        assertTrue("tv_name: 雪纺连衣裙" in s.item("rv", 1).texts())
        assertEquals(2, s.back().click("ll_type").let { columns() })
    }
}
