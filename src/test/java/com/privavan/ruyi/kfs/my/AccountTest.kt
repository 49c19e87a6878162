/*
 * Exercises the account screens under 我的. These cover balance, recharge through PaymentGateway,
 * withdrawal checks, the funds ledger, and setting pay and login passwords with an SMS code read
 * back from ShopServer. As the assertions show, the account starts at 500.00 and its pay password
 * is 123456. withdraw() fills every field before a single submit, so its only possible outcomes
 * are a wrong-password toast or a submitted request.
 */
package com.privavan.ruyi.kfs.my

import appstart.Screen
import com.privavan.ruyi.common.MainActivity
import com.privavan.ruyi.kfs.base.other.MyUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.PaymentGateway
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private fun my(): Screen {
        MyUtil.setUid("1")
        return Screen().launch().tap("我的")
    }

    private fun withdraw(s: Screen, pw: String) = s.click("btn_withdraw").type("et_account", "alice@pay").type("et_pay_pw", pw)
        .click("ll_zfb").type("et_input", "100").click("btn_ok")

    @Test
    fun rechargeThroughThePaymentService() {
        val s = my().click("ll_account")
        assertTrue(s.texts().contains("tv_money: 500.00"))
        // The empty submit asks for an amount. After rb3 picks an amount, it asks for a method.
        // ll_wx then fails with 支付未完成 while the gateway reports no payment.
        s.click("btn_recharge").click("btn_ok").click("rb3").click("btn_ok").click("ll_wx").click("btn_ok")
        assertEquals(listOf("请输入充值金额", "请选择充值方式", "支付未完成"), s.toasts())
        // Once setPaid(true) is set, a payment of 120 succeeds. 500 + 120 = 620 appears both on
        // the result page and on the account screen after back().
        PaymentGateway.setPaid(true)
        s.type("et_input", "120").click("btn_ok")
        assertTrue(s.texts().contains("tv_money: 120元"))
        assertTrue(s.click("btn_ok").texts().contains("tv_balance: 620.00元"))
        assertTrue(s.back().texts().contains("tv_money: 620.00"))
    }

    @Test
    fun withdrawChecksThenLowersTheBalance() {
        // Each missing field is filled in turn and resubmitted on one screen, so the toasts follow
        // the order of the checks. The checks run account, pay password, method, amount, then
        // password correctness.
        val s = my().click("ll_account").click("btn_withdraw").click("btn_ok").type("et_account", "alice@pay").click("btn_ok")
        s.type("et_pay_pw", "000000").click("btn_ok").click("ll_zfb").click("btn_ok").type("et_input", "100").click("btn_ok")
        assertEquals(listOf("请输入提现账户", "支付密码为空或未设置支付密码", "请选择提现方式", "请输入金额", "支付密码不正确"), s.toasts())
        // tv_all fills the whole available balance, 500.0, into the amount field.
        assertTrue(s.click("tv_all").texts().containsAll(listOf("tv_money: 可用余额500.00元", "et_input: [500.0] 请输入提现金额（元）")))
        // Withdrawing 100 with the right password leaves 500 − 100 = 400. The ledger's top row
        // then shows the request as pending, titled with the account typed.
        s.type("et_input", "100").type("et_pay_pw", "123456").click("btn_ok")
        assertEquals(listOf("提现申请已提交"), s.toasts())
        assertTrue(s.texts().contains("tv_money: 400.00"))
        assertTrue(s.click("tv_detail").texts().containsAll(listOf("rv[0] tv_title: 提现到支付宝（alice@pay）", "rv[0] tv_state: 提现中")))
    }

    @Test
    fun fundsDetailListsBillsAndTotals() {
        val s = my().click("ll_account").click("tv_detail")
        // A fresh account has one bill, the opening 500.00, counted as income with nothing paid
        // out.
        assertTrue(s.texts().containsAll(listOf("tv_money: 总收入500.00   支付0.00", "rv[0] tv_title: 账户初始余额", "rv[0] money: +500.00")))
    }

    @Test
    fun setThePayPasswordWithTheSmsCode() {
        // Every rejected step is corrected and retried on the same screen. The code is checked
        // against the phone it was sent to, so switching to another number gives 验证码不正确 again.
        val s = my().click("ll_pw_setting").click("btn_ok").type("et_phone", "13800000000").click("tv_code")
        s.type("et_code", "1").click("btn_ok").type("et_code", ShopServer.lastCode("13800000000"))
        s.type("et_pw", "654321").type("et_cpw", "1").click("btn_ok").type("et_cpw", "654321")
        s.type("et_phone", "13900000000").click("btn_ok").type("et_phone", "13800000000").click("btn_ok")
        assertEquals(listOf("手机号不能为空", "发送成功", "验证码不正确", "两次密码不一致", "验证码不正确", "支付密码设置成功"), s.toasts())
        assertTrue(s.activity is MainActivity)
        // The new pay password is proven by two withdrawals: the old 123456 is refused and 654321
        // is accepted.
        withdraw(s.click("ll_account"), "123456")
        withdraw(s.back(), "654321")
        assertEquals(listOf("支付密码不正确", "提现申请已提交"), s.toasts())
    }

    @Test
    fun changeTheLoginPasswordWithTheSmsCode() {
        // The login-password flow has the same shape as the pay-password one, with an extra check
        // on the old password. Its toasts list every check in order, ending with success.
        val s = my().click("ll_pw_setting").tap("账号密码").click("btn_ok").type("et_phone", "13800000000").click("tv_code")
        s.type("et_code", ShopServer.lastCode("13800000000")).click("btn_ok").type("et_npw", "abc").type("et_cpw", "abd").click("btn_ok")
        s.type("et_cpw", "abc").type("et_pw", "111111").click("btn_ok").type("et_pw", "123456").type("et_phone", "13900000000").click("btn_ok")
        s.type("et_phone", "13800000000").click("btn_ok")
        assertEquals(listOf("手机号码不能为空", "发送成功", "新密码不能为空", "两次密码不一致", "原密码不正确", "验证码不正确", "密码设置成功"), s.toasts())
        // Logging out and signing in with the new password abc reaches MainActivity, so the change
        // took effect on the server.
        s.click("ll_logout").type("et_phone", "13800000000").type("et_password", "abc").click("btn_login")
        assertTrue(s.activity is MainActivity)
    }
}
