/*
 * Opens product details from the home lists through Screen and checks the detail screen's texts
 * and pages, favouriting and adding to the cart against ShopServer, and which colour and size
 * pairs the choice dialog accepts. product launches afresh as user 1 and opens one row, so each
 * test starts from ShopServer's start data.
 */
package com.privavan.ruyi.lq

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appstart.Screen
import com.privavan.ruyi.R
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.other.MyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {
    private fun product(list: String, row: Int): Screen {
        MyUtil.setUid("1")
        return Screen().launch().item(list, row)
    }

    private fun Screen.shows(vararg lines: String) = apply { texts().let { t -> lines.forEach { assertTrue("$it not in $t", it in t) } } }

    @Test
    fun detailShowsTheServersTextsPageAndRelatedProducts() {
        val s = product("rv1", 0)
        s.shows("tv_name: 碎花连衣裙", "tv_price1: ￥89.00", "tv_price2: ￥79.00", "tv_price3: ￥69.00", "tv_min_num1: ≥10件",
            "tv_num2: 10-50件", "tv_num3: ≥50件", "tv_place: 发货：广东广州", "tv_sold: 已售：120", "tv_cart_num: 0")
        // The description page loads BaseUrl.pro_info followed by "101", and the first related
        // product opens its own detail.
        assertEquals(BaseUrl.pro_info + "101", (s.view("wv") as WebView).url)
        s.item("rv", 0).shows("tv_name: 雪纺连衣裙")
    }

    @Test
    fun favouriteIsToggledOnTheServer() {
        val s = product("rv1", 0).click("iv_collection")
        assertEquals("收藏成功", s.toasts().last())
        // Going back and reopening the product reads the favourite state again, so the second
        // press removes it.
        s.back().item("rv1", 0).click("iv_collection")
        assertEquals("取消收藏成功", s.toasts().last())
    }

    @Test
    fun addToCartCountsOnTheBadgeAndJumpToCartShowsIt() {
        val s = product("rv1", 0).click("tv_add_cart").tap("白色").tap("M").click("btn_ok")
        // White M has no stock, so adding it is refused.
        assertEquals("碎花连衣裙（白色 M）库存不足", s.toasts().last())
        s.tap("红色").click("tv_add").click("btn_ok")
        assertEquals("加入购物车成功", s.toasts().last())
        s.shows("tv_cart_num: 2")
        // fl_cart goes to the main screen with the cart tab rb4 checked and the added dress
        // listed.
        s.click("fl_cart").shows("rb4: 购物车 (checked)", "rv[0] tv_name: 碎花连衣裙")
    }

    @Test
    fun skuChipsOfferOnlyExistingPairsShowTheirStockAndNeedAQuantity() {
        val s = product("rv2", 1).click("tv_add_cart")
        // Reads the text colour of the size chip S in the dialog's size list: one value marks a
        // size the chosen colour lacks, and the other marks an ordinary size.
        fun sizeColour(size: String) = (s.view("rv_size") as RecyclerView).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_name) }.first { it.text == size }.currentTextColor
        }
        s.click("btn_ok")
        assertEquals("请选择属性", s.toasts().last())
        // the T-shirt comes in red only in M
        s.tap("红色")
        assertEquals(0xffc8c8c8.toInt(), sizeColour("S"))
        // Tapping the unavailable S does not select it, so its colour stays.
        assertEquals(0xffc8c8c8.toInt(), s.tap("S").let { sizeColour("S") })
        // Tapping red again clears the colour, so S returns to the ordinary colour.
        s.tap("红色")
        assertEquals(0xff333333.toInt(), sizeColour("S"))
        // the dress: red S 20, white S 10, white M 0
        s.click("iv_close").back().item("rv1", 0).click("tv_add_cart")
        s.tap("S").tap("红色").shows("tv_kc: 库存:20")
        s.tap("白色").shows("tv_kc: 库存:10")
        s.tap("M").shows("tv_kc: 库存:0")
        // Two presses of tv_min bring the quantity to 0, which the dialog then refuses.
        s.click("tv_min").click("tv_min").shows("et_num: [0]")
        s.click("btn_ok")
        assertEquals("数量不能为0", s.toasts().last())
    }

    @Test
    fun customerServicePageAndShareDialog() {
        val s = product("rv1", 0).click("fl_kf")
        s.shows("tv_title: 客服")
        assertEquals(BaseUrl.KF, (s.view("wv") as WebView).url)
        assertTrue(s.back().click("iv_share").show().startsWith("== ProductDetail2Activity + dialog ==\n分享到"))
        assertTrue(s.click("ll_wx").show().startsWith("== ProductDetail2Activity ==\n"))
    }
}
