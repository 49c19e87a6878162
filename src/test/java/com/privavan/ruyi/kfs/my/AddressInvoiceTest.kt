/*
 * Adds, edits, defaults and deletes shipping addresses and invoices under 我的. rows() keeps list
 * lines that carry a labelled value, so lines without one are dropped. invoice() opens the add
 * form, closes the type picker without moving it, fills a name and number 9133, and submits.
 */
package com.privavan.ruyi.kfs.my

import appstart.Screen
import com.privavan.ruyi.kfs.base.other.MyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressInvoiceTest {

    private fun my(): Screen {
        MyUtil.setUid("1")
        return Screen().launch().tap("我的")
    }

    private fun rows(s: Screen) = s.texts().filter { it.startsWith("rv[") && ": " in it }

    private fun invoice(s: Screen, name: String) =
        s.click("tv_ok").click("ll_type").click("tv_finish").type("et_name", name).type("et_num", "9133").click("btn_ok")

    @Test
    fun addAnAddressWithTheAreaPicker() {
        // The first btn_ok submits an empty form and gives 请输入收件人.
        val s = my().click("ll_address_manage").click("tv_ok").click("btn_ok")
        // wheel(0, 1) picks the second province and wheel(1, 1) its second city. The district
        // wheel stays at index 0, giving 江苏省 苏州市 虎丘区.
        s.type("et_name", "张三").type("et_phone", "13900000000").click("ll_address").wheel(0, 1).wheel(1, 1).click("tv_finish")
        assertTrue(s.texts().contains("tv_address: 江苏省 苏州市 虎丘区"))
        s.type("et_address", "人民路1号").click("btn_ok")
        assertEquals(listOf("请输入收件人", "地址添加成功"), s.toasts())
        assertEquals(listOf("rv[0] tv_phone_person: 13900000000    张三", "rv[0] tv_address: 江苏省苏州市虎丘区人民路1号"), rows(s))
    }

    @Test
    fun editAnAddress() {
        val s = my().click("ll_address_manage").click("tv_ok").type("et_name", "张三").type("et_address", "人民路1号").click("btn_ok")
        assertTrue(s.child("rv", 0, "ll_edit").texts().containsAll(listOf("et_name: [张三] 请输入收货人姓名", "et_address: [人民路1号] 请输入详细地址")))
        // Only the province wheel moves, to index 2. City and district come out as their first
        // entries, 浙江省杭州市上城区, while the street text is kept.
        s.type("et_name", "李四").click("ll_address").wheel(0, 2).click("tv_finish").click("btn_ok")
        // No phone was ever typed, so the line has only the spacing before the name.
        assertEquals(listOf("rv[0] tv_phone_person:     李四", "rv[0] tv_address: 浙江省杭州市上城区人民路1号"), rows(s))
    }

    @Test
    fun theDefaultAddressGoesToTheOrderAndOneIsDeleted() {
        val s = my().click("ll_address_manage")
        for (name in listOf("张三", "李四")) s.click("tv_ok").type("et_name", name).click("btn_ok")
        // The address list is opened from checkout here. Row 1 is made default, and row 0 is
        // deleted after the dialog is first cancelled once.
        s.back().tap("首页").item("rv4", 0).click("tv_buy").tap("红色").tap("S").click("btn_ok").click("cl_address")
        s.child("rv", 1, "ll_defaults").child("rv", 0, "ll_del").tap("取消").child("rv", 0, "ll_del")
        assertTrue(s.texts().contains("确定删除此地址吗？"))
        s.tap("确定")
        assertEquals(listOf("地址添加成功", "地址添加成功", "设置成功", "删除成功"), s.toasts())
        assertEquals(listOf("rv[0] tv_phone_person:     李四"), rows(s).filter { "phone" in it })
        // Back on checkout, the consignee shown is the remaining default address.
        assertTrue(s.back().texts().contains("tv_name: 收货人：李四     "))
    }

    @Test
    fun invoicesDefaultAndDelete() {
        val s = my().click("ll_invoice")
        invoice(s, "某公司")
        // The second invoice, at row 1, is made the default.
        invoice(s, "二公司").child("rv", 1, "ll_defaults")
        assertEquals(listOf("添加成功", "添加成功", "设置成功"), s.toasts())
        assertTrue(s.back().click("ll_invoice").child("rv", 1, "ll_edit").texts().contains("cb_defaults: 设为默认发票 (checked)"))
        // From the invoice list, row 0 is deleted after confirmation, and the second invoice moves
        // up to row 0.
        s.back().child("rv", 0, "ll_del")
        assertTrue(s.texts().contains("确定要删除吗?"))
        s.tap("确定")
        assertEquals(listOf("rv[0] tv_phone_person: 二公司", "rv[0] tv_address: 9133"), rows(s))
        // Tapping an invoice row keeps the user on InvoiceActivity.
        assertEquals("InvoiceActivity", s.item("rv", 0).activity.javaClass.simpleName)
        // The deletion holds after the list is opened again.
        assertEquals(listOf("rv[0] tv_phone_person: 二公司"), rows(s.back().click("ll_invoice")).take(1))
    }
}
