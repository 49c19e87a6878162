/*
 * Exercises the home tab: banner, headline, product rows, paged recommendations, 'more' category
 * lists, shortcuts and search. shows() asserts that every given line is present and returns the
 * Screen, so calls chain; its failure message includes the full text list. names() gathers the
 * tv_name values of one list, and url() reads the WebView's address.
 */
package com.privavan.ruyi.lq

import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import appstart.Screen
import com.google.android.material.tabs.TabLayout
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.activity.MyMessageActivity
import com.privavan.ruyi.lq.view.fragment.home.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun home(): Screen {
        MyUtil.setUid("1")
        return Screen().launch()
    }

    private fun Screen.shows(vararg lines: String) = apply { texts().let { t -> lines.forEach { assertTrue("$it not in $t", it in t) } } }

    private fun Screen.names(list: String) = texts().filter { it.startsWith("$list[") && "tv_name" in it }.map { it.substringAfter(": ") }

    private fun Screen.url() = (view("wv") as WebView).url

    @Test
    fun homeShowsBannerHeadlineProductRowsAndEveryRecommendedPage() {
        val s = home()
        // The banner's first child is a ViewPager holding 3 pages.
        assertEquals(3, ((s.view("br_banner") as ViewGroup).getChildAt(0) as ViewPager).adapter!!.count)
        s.shows("tv_headlines: 春季新品已上架", "rv1[2] tv_name: 条纹衬衫", "rv2[1] tv_price: ￥39.00", "rv3[3] tv_sales: 200人已买")
        // four products a page: the fifth comes with page 2, page 3 is empty
        assertEquals(listOf("碎花连衣裙", "雪纺连衣裙", "纯棉T恤", "条纹衬衫", "棒球帽"), s.names("rv4"))
        // The end marker comes at index 6, after the five product rows.
        s.shows("rv4[6] 没有更多了")
    }

    @Test
    fun headlineAndShopNewsOpenTheNewsPage() {
        // The headline opens the news page for id 3. Row 1 of the shop-news list opens id 2.
        val s = home().click("ctl_headlines")
        s.shows("tv_title: 动态详情")
        assertEquals(BaseUrl.newsInfo + "3", s.url())
        s.back().click("ll_new_product")
        s.shows("tv_title: 商品动态", "rv[1] tv_time: 2025-02-15 09:00:00", "rv[2] tv_name: 商城开业公告")
        s.item("rv", 1)
        assertEquals(BaseUrl.newsInfo + "2", s.url())
    }

    @Test
    fun productRowsAndRecommendationsOpenTheProduct() {
        val s = home()
        // Each triple gives a list, a row and the product name expected on the detail page opened
        // from it.
        for ((list, row, name) in listOf(Triple("rv1", 0, "碎花连衣裙"), Triple("rv2", 1, "纯棉T恤"), Triple("rv3", 2, "休闲长裤"), Triple("rv4", 4, "棒球帽"))) {
            s.item(list, row).shows("tv_name: $name")
            s.back()
        }
    }

    @Test
    fun moreLinksListEachSectionByCategory() {
        val s = home()
        // Reads every tab label of the category TabLayout in order.
        fun tabs() = (s.view("tl") as TabLayout).let { tl -> (0 until tl.tabCount).map { tl.getTabAt(it)!!.text.toString() } }
        s.click("tv_hot_more")
        assertEquals(listOf("连衣裙", "T恤", "休闲裤", "帽子"), tabs())
        // The first category lists one product; tapping T恤 switches the list to that category.
        assertEquals(listOf("碎花连衣裙"), s.names("rv"))
        assertEquals(listOf("纯棉T恤"), s.tap("T恤").names("rv"))
        s.item("rv", 0).shows("tv_name: 纯棉T恤")
        // Two back() calls return from the product and the list to home before the next 'more'
        // link.
        s.back().back().click("tv_super_more")
        assertEquals(listOf("连衣裙", "T恤", "休闲裤"), tabs())
        s.back().click("tv_new_more")
        assertEquals(listOf("连衣裙", "衬衫", "帽子"), tabs())
    }

    @Test
    fun shortcutsOpenSearchMessagesContactAndSwitchTabs() {
        val s = home()
        // The message badge shows 1.
        assertTrue("1" in s.texts())
        assertTrue(s.click("rbt_message").activity is MyMessageActivity)
        assertTrue(s.back().click("tv_search").activity is SearchActivity)
        s.back().click("ll_contact_us").shows("tv_title: 联系我们")
        assertEquals(BaseUrl.contactl, s.url())
        // ll_product switches to the 分类 tab, and iv_advertising switches to 素材. rb1 brings home
        // back each time.
        s.back().click("ll_product").shows("rb2: 分类 (checked)", "rv_tab[0] tv_name: 女装")
        s.click("rb1").click("iv_advertising").shows("rb3: 素材 (checked)")
        s.click("rb1")
        val nsv = s.view("nsv") as NestedScrollView
        // After scrolling to y 600, iv_top must return the scroll view to 0.
        nsv.scrollTo(0, 600)
        assertEquals(600, nsv.scrollY)
        s.click("iv_top")
        assertEquals(0, nsv.scrollY)
    }

    @Test
    fun searchByHotWordAndKeywordAndTellWhenNothingIsFound() {
        val s = home().click("tv_search")
        assertEquals(listOf("连衣裙", "T恤", "衬衫", "棒球帽"), s.names("rv"))
        // Hot word row 2, 衬衫, lists one matching product.
        s.item("rv", 2)
        assertEquals(listOf("条纹衬衫"), s.names("rv_product"))
        // A keyword with no match gives a toast and hides rv_product, while the hot words stay
        // shown.
        s.type("et_search", "手机").enter("et_search")
        assertEquals("没有该类商品吆，试试别的吧", s.toasts().last())
        assertFalse(s.view("rv_product").isShown)
        s.shows("rv[0] tv_name: 连衣裙")
        // 裙 matches both dresses, and row 1 opens 雪纺连衣裙.
        s.type("et_search", "裙").enter("et_search")
        assertEquals(listOf("碎花连衣裙", "雪纺连衣裙"), s.names("rv_product"))
        s.item("rv_product", 1).shows("tv_name: 雪纺连衣裙")
    }
}
