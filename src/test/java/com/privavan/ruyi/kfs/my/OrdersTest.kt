/*
 * Places one unpaid order through order(), then drives it through the order states: listing,
 * cancel, payment, shipment, receipt, detail, refund and messages. pay() marks the gateway as paid
 * and pays with ll_wx. number() reads the order number from the first tv_order_num line.
 * ShopServer is called directly to ship an order, approve a return and read a return record back,
 * so the app then sees the changed state.
 */
package com.privavan.ruyi.kfs.my

import appstart.Screen
import com.privavan.ruyi.kfs.base.other.MyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.PaymentGateway
import shopserver.ShopServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    /** Buys one 碎花连衣裙 (red, S) to a new default address, leaves it unpaid and opens 我的订单. */
    private fun order(): Screen {
        MyUtil.setUid("1")
        val s = Screen().launch().item("rv4", 0).click("tv_buy").tap("红色").tap("S").click("btn_ok").click("ll_add_address")
        s.type("et_name", "张三").click("cb").click("btn_ok").click("tv_submit").back().back()
        // The toasts() result is discarded. The assertions that follow list only messages raised
        // after order() returns.
        s.tap("我的").click("ll_all").toasts()
        return s
    }

    private fun pay(s: Screen): Screen {
        PaymentGateway.setPaid(true)
        s.child("rv", 0, "tv_pay_now").click("ll_wx").click("btn_ok").toasts()
        return s
    }

    private fun rows(s: Screen) = s.texts().filter { it.startsWith("rv[") }

    private fun number(s: Screen) = s.texts().first { "tv_order_num" in it }.substringAfter(": ")

    @Test
    fun ordersAreListedUnderTheirState() {
        val s = order()
        // The total of 79.00 is the 89.00 price less the 10.0 discount shown in the detail test
        // below.
        assertTrue(rows(s).containsAll(listOf("rv[0] 待付款", "rv[0] tv_name: 碎花连衣裙", "rv[0] tv_color: 红色 S",
            "rv[0] tv_order_nums: 共1件商品  合计：￥79.00")))
        assertTrue(rows(s.tap("待付款")).contains("rv[0] 待付款"))
        assertEquals(emptyList<String>(), rows(s.tap("待发货")))
    }

    @Test
    fun cancelAnUnpaidOrder() {
        val s = order().child("rv", 0, "tv_cancel_order")
        assertTrue(s.texts().contains("确定要取消此订单吗？"))
        s.tap("我点错了").child("rv", 0, "tv_cancel_order").tap("确定取消")
        assertEquals(listOf("订单已取消"), s.toasts())
        assertEquals(emptyList<String>(), rows(s.tap("待付款")))
        assertTrue(rows(s.tap("已取消")).contains("rv[0] 已取消"))
    }

    @Test
    fun payAnUnpaidOrderFromTheList() {
        val s = order().child("rv", 0, "tv_pay_now")
        // The pay page shows the 79.00 due and the 500.00 balance.
        assertTrue(s.texts().containsAll(listOf("tv_money: 待支付金额：￥79.00", "tv_ye_money: (500.00)")))
        // With no method picked, btn_ok asks for one. ll_zfb then fails because the gateway has
        // not reported payment.
        s.click("btn_ok").click("ll_zfb").click("btn_ok")
        assertEquals(listOf("请选择支付方式", "支付未完成"), s.toasts())
        s.click("ll_ye").click("btn_ok")
        assertEquals(listOf("支付成功"), s.toasts())
        // Paying from the balance leaves 500.00 − 79.00 = 421.00, which is read straight from the
        // server.
        assertTrue(URL(System.getProperty("ruyi.server") + "webserver/personalsel?UserID=1").readText().contains("\"UserMoney\":\"421.00\""))
        assertTrue(rows(s.tap("待发货")).contains("rv[0] 待发货"))
        assertEquals(emptyList<String>(), rows(s.tap("待付款")))
    }

    @Test
    fun theHubCountsOrdersToShipAndShipped() {
        // After logging out and in again, the hub shows a count of 1. ll_order1 lists nothing and
        // ll_order2 holds the paid order.
        val s = pay(order()).back().click("ll_logout")
        s.type("et_phone", "13800000000").type("et_password", "123456").click("btn_login").tap("我的")
        assertTrue(s.texts().contains("1"))
        assertEquals(emptyList<String>(), rows(s.click("ll_order1")))
        assertTrue(rows(s.back().click("ll_order2")).contains("rv[0] 待发货"))
    }

    @Test
    fun confirmReceiptOfAShippedOrder() {
        val s = pay(order())
        ShopServer.ship(number(s))
        // ll_order3 lists shipped orders. On that row tv_logistics only raises a toast, and
        // tv_pay_now with 确定 confirms receipt.
        s.back().click("ll_order3").child("rv", 0, "tv_logistics")
        assertEquals(listOf("待接入物流"), s.toasts())
        s.child("rv", 0, "tv_pay_now").tap("确定")
        assertEquals(emptyList<String>(), rows(s))
        assertTrue(rows(s.tap("已签收")).contains("rv[0] 已签收"))
    }

    @Test
    fun orderDetailShowsTheOrder() {
        val s = order()
        val num = number(s)
        // Detail: price 89.00, quantity 1, discount 10.0, order total 79.00, and the same order
        // number as the list.
        assertTrue(s.item("rv", 0).texts().containsAll(listOf("tv_state: 待支付", "tv_name: 张三", "tv_money: 89.00",
            "tv_num: X 1", "tv_type: 申请退货", "tv_order_money: 79.00", "tv_yh: 10.0元", "tv_order_num: 订单号：$num")))
        assertEquals("ProductDetail2Activity", s.click("ll_root").activity.javaClass.simpleName)
    }

    @Test
    fun requestARefundWithPhotos() {
        val s = pay(order())
        val num = number(s)
        // Each submit stops at the first missing field. The amount 90 is refused because it
        // exceeds the 79.00 paid, while 50 passes and the check then stops at the missing phone.
        s.item("rv", 0).click("tv_type").click("btn_ok")
        s.click("ll_type").wheel(0, 1).click("tv_finish").click("btn_ok")
        s.click("ll_reason").wheel(0, 2).click("tv_finish").click("btn_ok").type("et_money", "90").click("btn_ok")
        s.type("et_money", "50").click("btn_ok")
        assertEquals(listOf("请选择退款类型", "请选择申请原因", "请输入退款金额", "输入的金额超过最大值", "电话号码不能为空"), s.toasts())
        val photo = File.createTempFile("proof", ".png").apply { writeBytes(byteArrayOf(1, 2)) }
        // answer() supplies the photo to the picker opened by the first image slot.
        s.child("rv", 0, "iv").answer(photo).type("et_phone", "13900000000").type("et_content", "尺码不合适").click("btn_ok")
        assertEquals(listOf("申请已提交，请等待审核"), s.toasts())
        assertTrue(s.texts().containsAll(listOf("tv_state: 退货中", "tv_type: 申请中", "tv_pay_way: 微信")))
        // The return is keyed by the order number and "101". The type picked at wheel index 1 is
        // stored as "2", the reason as picked at index 2, and the amount as 50.0.
        val r = ShopServer.returnOf(num, "101")!!
        assertEquals(listOf("2", "材质与商品不符", "50.0", "13900000000"), listOf(r["ReClass"], r["Reason"], r["ReMoney"], r["RePhone"]))
        assertTrue((r["ReImgs"] as String).contains("/img/"))
    }

    @Test
    fun refundFromTheListShipTheReturnThenWithdrawIt() {
        val s = pay(order())
        val num = number(s)
        // Type and reason keep their first wheel entries, and the full 79 is asked.
        s.child("rv", 0, "tv_cancel_order").click("ll_type").click("tv_finish").click("ll_reason").click("tv_finish")
        s.type("et_money", "79").type("et_phone", "13900000000").click("btn_ok")
        assertEquals(listOf("申请已提交，请等待审核"), s.toasts())
        // the list is not told of the refund: open it again
        assertEquals("RefundDetailActivity", s.back().click("ll_all").tap("退货中").child("rv", 0, "tv_confirm_order").activity.javaClass.simpleName)
        ShopServer.approveReturn(num, "101")
        // Once approved, the detail offers tv_apply to send the goods back. The first submit
        // without a tracking number is refused.
        s.back().item("rv", 0).click("tv_type").click("tv_apply").click("btn_ok")
        s.type("et_company", "顺丰").type("et_num", "SF100").click("btn_ok")
        assertEquals(listOf("请填写物流单号", "提交成功"), s.toasts())
        assertEquals("SF100", ShopServer.returnOf(num, "101")!!["KdNum"])
        // Withdrawing the request puts the order back to 待发货 and offers 申请退货 again.
        s.click("tv_type").click("tv_cancel").tap("确定")
        assertEquals(listOf("已取消申请"), s.toasts())
        assertTrue(s.texts().containsAll(listOf("tv_state: 待发货", "tv_type: 申请退货")))
    }

    @Test
    fun orderNoticesAndSystemNotices() {
        val s = pay(order()).back().click("ll_message")
        // Messages are listed newest first: 已支付 comes above 已提交.
        assertTrue(s.texts().containsAll(listOf("rv[0] tv_title: 订单已支付", "rv[1] tv_title: 订单已提交")))
        assertTrue(s.tap("系统通知").texts().contains("rv[0] tv_title: 系统维护通知"))
    }
}
