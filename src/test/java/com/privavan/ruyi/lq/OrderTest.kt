/*
 * Drives the buy-now flow through Screen against ShopServer, from choosing colour, size and
 * quantity to confirmation, submission and balance payment, and checks both what each screen shows
 * and what ShopServer stored. Each Screen action settles before it returns, so toasts().last()
 * reads the toast of the action just made.
 */
package com.privavan.ruyi.lq

import appstart.Screen
import com.privavan.ruyi.kfs.base.okgo.BaseUrl
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.kfs.my.activity.InvoiceActivity
import com.privavan.ruyi.lq.view.fragment.product.activity.ProductDetail2Activity
import com.privavan.ruyi.lq.view.fragment.product.activity.SubmitSucessActivity
import com.privavan.ruyi.lq.view.fragment.product.bean.ConfirmOrderData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    /**
     * Fails with the missing line and the whole screen text, and returns the Screen so that checks
     * chain with actions.
     */
    private fun Screen.shows(vararg lines: String) = apply { texts().let { t -> lines.forEach { assertTrue("$it not in $t", it in t) } } }

    /** Buy now: [n] red S dresses at 89.00, on the confirmation screen of a user without an address. */
    private fun buy(n: Int): Screen {
        MyUtil.setUid("1")
        // Colour and size are both tapped before btn_ok, which refuses otherwise; an n above the
        // 20 red S dresses in stock still reaches confirmation and is refused only on submission.
        return Screen().launch().item("rv1", 0).click("tv_buy").tap("红色").tap("S").type("et_num", "$n").click("btn_ok")
    }

    /**
     * cb marks the address as default, and only a default address is filled into the confirmation
     * screen.
     */
    private fun Screen.addAddress(asDefault: Boolean = true) = click("ll_add_address").type("et_name", "张三")
        .type("et_phone", "13900000000").type("et_address", "天河路1号").apply { if (asDefault) click("cb") }.click("btn_ok")

    @Test
    fun buyNowConfirmsWithTheAddedAddressAndPointsOnOrOff() {
        val s = buy(2)
        // 2 × 89.00 = 178.0, and the 1000 points take off 10, which leaves 168.0 to pay.
        s.shows("rv[0] tv_name: 碎花连衣裙", "rv[0] tv_style: 红色 S", "rv[0] tv_count: X 2", "tv_money1: 178.0元",
            "tv_jf: 1000积分", "tv_zk: (可抵用10元)", "tv_money2: 168.0元", "tv_money3: ￥168.0")
        s.click("tv_submit")
        assertEquals("地址不能为空", s.toasts().last())
        s.addAddress().shows("tv_name: 收货人：张三     13900000000", "tv_address: 天河路1号")
        // Wheel entry 0 turns points off, which hides tv_zk and restores 178.0; entry 1 turns them
        // back on.
        s.click("ll_jf").wheel(0, 0).click("tv_finish").shows("tv_jf: 本次不使用积分", "tv_money2: 178.0元", "tv_money3: ￥178.0")
        assertFalse(s.view("tv_zk").isShown)
        s.click("ll_jf").wheel(0, 1).click("tv_finish").shows("tv_jf: 1000积分", "tv_zk: (可抵用10元)", "tv_money3: ￥168.0")
        // the next purchase finds the address on the server
        s.back().click("tv_buy").tap("红色").tap("S").click("btn_ok").shows("tv_address: 天河路1号")
    }

    @Test
    fun submittedOrderHoldsTheMoneyPointsInvoiceAndRemark() {
        val s = buy(2).addAddress().click("ll_invoice").click("tv_ok")
        s.click("ll_type").wheel(0, 0).click("tv_finish").type("et_name", "某公司").type("et_num", "91440000").click("btn_ok")
        // Read from the list adapter so that the stored order's BillID can be compared with it.
        val invoice = (s.activity as InvoiceActivity).mAdapter.data[0].id
        s.item("rv", 0).shows("tv_invoice: 某公司")
        s.type("et_content", "请尽快发货").click("tv_submit")
        s.shows("tv_title: 提交订单", "tv_money: 168.00元", "tv_name: 收货信息：张三  13900000000", "tv_address: 天河路1号")
        // The submit screen gets the order as the ConfirmOrderData extra named data, and its
        // OrderID is the key of the stored order.
        val o = ShopServer.order(s.activity.intent.getParcelableExtra<ConfirmOrderData>("data")!!.OrderID)
        // Expected: 168.00 with 1000 points used, BillType 1 with the chosen invoice's id, the
        // remark, quantity 2 and State 0 before payment.
        assertEquals(listOf("168.00", "1000", "1", invoice, "请尽快发货", "2", "0"),
            listOf("TotalAmount", "Integral", "BillType", "BillID", "OContent", "Nums", "State").map { o[it] })
    }

    @Test
    fun payFromTheBalanceWithThePayPassword() {
        // Points are off, so the whole 89.00 is due and the 500.00 balance covers it.
        val s = buy(1).addAddress().click("ll_jf").wheel(0, 0).click("tv_finish").click("tv_submit")
        s.shows("tv_money: 89.00元", "tv_ye_money: (500.00元)")
        val order = s.activity.intent.getParcelableExtra<ConfirmOrderData>("data")!!.OrderID
        s.click("btn_ok")
        assertEquals("请选择支付方式", s.toasts().last())
        // Both other ways answer with the same toast and leave the screen open.
        for (way in listOf("ll_zfb", "ll_wx")) {
            s.click(way).click("btn_ok")
            assertEquals("先用余额支付试试吧，其他支付待实现", s.toasts().last())
        }
        s.click("ll_ye").click("btn_ok").click("tv_ok")
        assertEquals("您输入的密码为空", s.toasts().last())
        // the pay password is changed elsewhere after this screen loaded: the password typed is the one sent
        URL(BaseUrl.paymentpwd + "?UserID=1&newPwd=654321").readText()
        s.type("et_input", "123456").click("tv_ok")
        // 123456 fails now that ShopServer holds 654321, and only the new password opens the
        // success screen.
        assertEquals("支付密码不正确", s.toasts().last())
        assertTrue(s.type("et_input", "654321").click("tv_ok").activity is SubmitSucessActivity)
        // After paying: State 1, PayWay 4 for the balance, no points, BillType 0 without an
        // invoice, and the full 89.00.
        assertEquals(listOf("1", "4", "0", "0", "89.00"), listOf("State", "PayWay", "Integral", "BillType", "TotalAmount").map { ShopServer.order(order)[it] })
        s.click("tv_order").shows("rv[0] 待发货", "rv[0] tv_order_nums: 共1件商品  合计：￥89.00")
        assertTrue(s.back().click("tv_continue").activity is ProductDetail2Activity)
        // 500.00 − 89.00 = 411.00 is left.
        s.back().click("rb5").click("ll_account").shows("tv_money: 411.00")
    }

    @Test
    fun anAddressNotMarkedDefaultIsNotTaken() {
        // The address is saved but is not default, so tv_select keeps prompting and submit is
        // refused as with no address.
        val s = buy(1).addAddress(asDefault = false).shows("tv_select: 请选择收货地址").click("tv_submit")
        assertEquals("地址不能为空", s.toasts().last())
    }

    @Test
    fun anOrderBeyondTheStockIsRefused() {
        val s = buy(21).addAddress().click("tv_submit")
        assertEquals("碎花连衣裙（红色 S）库存不足", s.toasts().last())
        assertTrue(s.show().startsWith("== ConfirmOrderActivity =="))
    }

    @Test
    fun aBalanceBelowTheOrderMoneyIsRefused() {
        // 7 x 89.00 - 10.00 for the points = 613.00, more than the 500.00 balance
        val s = buy(7).addAddress().click("tv_submit").click("ll_ye").click("btn_ok")
        assertEquals("余额不足", s.toasts().last())
        assertTrue(s.show().startsWith("== SubmitOrderActivity ==\n"))
    }

    @Test
    fun addAndEditAnInvoiceFromTheMyTab() {
        MyUtil.setUid("1")
        // rb5 is the My tab; btn_ok on the empty form checks the type, then the name, then the tax
        // number, in that order.
        val s = Screen().launch().click("rb5").click("ll_invoice").click("tv_ok").click("btn_ok")
        assertEquals("请选择发票类型", s.toasts().last())
        s.click("ll_type").wheel(0, 1).click("tv_finish").shows("tv_type: 纸质发票")
        s.click("btn_ok")
        assertEquals("发票名称不能为空", s.toasts().last())
        s.type("et_name", "某公司").click("btn_ok")
        assertEquals("税号不能为空", s.toasts().last())
        s.type("et_num", "91440000").type("et_company_address", "广州天河").click("rb2").click("cb_defaults").click("btn_ok")
        assertEquals("添加成功", s.toasts().last())
        // ll_edit of row 0 opens the form filled with the saved values, and saving replaces that
        // row rather than adding a second one.
        s.shows("rv[0] tv_phone_person: 某公司").child("rv", 0, "ll_edit")
        s.shows("tv_type: 纸质发票", "et_num: [91440000] 请输入税号", "et_company_address: [广州天河] 选填", "rb2: 个人 (checked)",
            "cb_defaults: 设为默认发票 (checked)")
        s.type("et_name", "某商贸").click("btn_ok").shows("rv[0] tv_phone_person: 某商贸")
        assertFalse(s.texts().any { it.startsWith("rv[1]") })
    }
}
