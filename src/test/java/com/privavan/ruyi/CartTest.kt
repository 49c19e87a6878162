/*
 * Robolectric tests of the cart screen. Each test seeds the server over HTTP with cart lines and
 * an address. It then logs in through the UI and opens the cart tab. The asserts check the rows
 * and the footer (select-all state and total of ticked lines). stored() reads the server's cart
 * back, so each test also checks that quantity edits, deletes and orders reach the server.
 */
package com.privavan.ruyi

import appstart.Screen
import com.privavan.ruyi.lq.view.fragment.product.activity.ConfirmOrderActivity
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.privavan.ruyi.lq.view.fragment.product.activity.SubmitOrderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Posts a form to the test server and returns the reply body.
     */
    private fun post(path: String, form: String): String {
        // The ruyi.server property must end with "/", since "webserver/" is appended directly.
        val c = URL(System.getProperty("ruyi.server") + "webserver/" + path).openConnection() as HttpURLConnection
        c.doOutput = true
        // doOutput makes this a POST. The body is the form text as UTF-8.
        c.outputStream.use { it.write(form.toByteArray()) }
        // Reading the input stream sends the request. A 4xx or 5xx reply throws IOException, which
        // fails the test.
        return c.inputStream.reader().readText()
    }

    /** The server holds cart lines ("<SKU>x<number>") and an address; the user logs in and opens the cart. */
    private fun cart(vararg lines: String): Screen {
        val s = Screen().launch()
        // Each "<SKU>x<number>" string becomes one cart line, and ProID is the SKU's first three
        // characters. For example, "1011x2" posts ProID=101, SKUID=1011, Num=2.
        for (l in lines) post("shoopcart", "UserID=1&ProID=${l.take(3)}&SKUID=${l.substringBefore('x')}&Num=${l.substringAfter('x')}")
        post("addAdder", "UserID=1&UserName=Li&UserPhone=13800000000&ProvinceID=110000&CityID=110100&AreaID=110101&IsShow=1")
        // Logs in through the UI, so the cart shown is the one seeded for UserID 1.
        return s.type("et_phone", "13800000000").type("et_password", "123456").click("btn_login").tap("购物车")
    }

    /** The cart the server holds: SKU to number. */
    private fun stored() = Regex("\"Num\":\"(\\d+)\",\"ProHelpID\":\"(\\d+)\"").findAll(post("Mycart", "UserID=1"))
            .associate { it.groupValues[2] to it.groupValues[1] }

    /**
     * Keeps only the footer: the select-all checkbox line and the total line.
     */
    private fun Screen.foot() = texts().filter { it.startsWith("cb:") || it.startsWith("tv_total") }

    /**
     * One entry per row still shown, used to check which lines remain.
     */
    private fun Screen.names() = texts().filter { "tv_name" in it }

    @Test
    fun linesShowAndTheTickedOnesAreTotalled() {
        val s = cart("1011x2", "1031x3")
        assertTrue(s.texts().containsAll(listOf("rv[0] tv_name: 碎花连衣裙", "rv[0] tv_type: 红色  S", "rv[0] tv_price: ￥89.00",
                "rv[0] et_num: [2]", "rv[1] tv_name: 纯棉T恤", "rv[1] et_num: [3]")))
        s.child("rv", 0, "iv_checked")
        assertEquals(listOf("cb: 全选", "tv_total: 合计：￥178.0"), s.foot())
        s.child("rv", 1, "iv_checked")
        assertEquals(listOf("cb: 全选 (checked)", "tv_total: 合计：￥295.0"), s.foot())
        // Clicking a checked select-all unticks every line (total 0.0). Clicking again ticks them
        // all back.
        s.click("cb")
        assertEquals(listOf("cb: 全选", "tv_total: 合计：￥0.0"), s.foot())
        s.click("cb")
        assertEquals(listOf("cb: 全选 (checked)", "tv_total: 合计：￥295.0"), s.foot())
    }

    @Test
    fun quantityChangesAreStoredAndMinusAtOneDeletesOnceConfirmed() {
        val s = cart("1011x2", "1061x1")
        // Plus takes 2 to 3, typing sets 5, minus leaves 4. Each change is sent to the server and
        // confirmed with its own toast.
        s.child("rv", 0, "tv_add").type("et_num", "5").child("rv", 0, "tv_min")
        assertEquals(listOf("修改成功", "修改成功", "修改成功"), s.toasts())
        assertTrue("rv[0] et_num: [4]" in s.texts())
        // At quantity 1, minus asks to delete the line instead of going to 0.
        s.child("rv", 1, "tv_min")
        assertTrue("确定要从购物车删除此物品吗？" in s.texts())
        s.tap("取消")
        // Cancelling keeps both lines, and the server holds the edited quantity 4.
        assertEquals(mapOf("1011" to "4", "1061" to "1"), stored())
        s.child("rv", 1, "tv_min").tap("确定")
        assertEquals(listOf("删除成功"), s.toasts())
        assertEquals(listOf("rv[0] tv_name: 碎花连衣裙"), s.names())
        // Confirming deletes the line on the server as well.
        assertEquals(mapOf("1011" to "4"), stored())
    }

    @Test
    fun swipingALineLeftDeletesItOnceConfirmed() {
        // All lines are ticked before the swipe, so the footer afterwards shows how deletion
        // updates the selection.
        val s = cart("1011x2", "1031x3").click("cb")
        s.swipe("rv", 1).tap("删除")
        assertTrue("是否删除？" in s.texts())
        // Cancelling closes the dialog, and the line has to be swiped again before it can be
        // deleted.
        s.tap("取消").swipe("rv", 1).tap("删除").tap("确定")
        assertEquals(listOf("删除成功"), s.toasts())
        assertEquals(listOf("rv[0] tv_name: 碎花连衣裙"), s.names())
        // The remaining ticked line keeps select-all checked, and the total drops to its 178.0.
        assertEquals(listOf("cb: 全选 (checked)", "tv_total: 合计：￥178.0"), s.foot())
        assertEquals(setOf("1011"), stored().keys)
        s.swipe("rv", 0).tap("删除").tap("确定")
        // An empty cart shows select-all unchecked and a total of 0.0.
        assertEquals(listOf("cb: 全选", "tv_total: 合计：￥0.0"), s.foot())
    }

    @Test
    fun aLineOpensItsProduct() {
        // Tapping a row's root opens that line's product.
        val s = cart("1031x3").child("rv", 0, "cl_root")
        assertTrue(s.activity is ProductDetail2Activity && "tv_name: 纯棉T恤" in s.texts())
    }

    @Test
    fun checkoutTakesTheTickedLinesAndOrderingRemovesThem() {
        // Checkout with nothing ticked is refused with a toast and stays on the cart.
        val s = cart("1011x2", "1031x3").click("tv_ok")
        assertEquals(listOf("您选择的物品为空"), s.toasts())
        s.child("rv", 1, "iv_checked").click("tv_ok")
        assertTrue(s.activity is ConfirmOrderActivity)
        // Only the ticked line goes to order confirmation.
        assertTrue(s.texts().any { "纯棉T恤" in it } && s.texts().none { "碎花连衣裙" in it })
        s.click("tv_submit")
        assertTrue(s.activity is SubmitOrderActivity)
        s.back()
        // Back in the cart, the ordered line is gone. The remaining line is shown unticked, and
        // the server keeps only it.
        assertEquals(listOf("rv[0] tv_name: 碎花连衣裙"), s.names())
        assertEquals(listOf("cb: 全选", "tv_total: 合计：￥0.0"), s.foot())
        assertEquals(setOf("1011"), stored().keys)
    }
}
