/*
 * Robolectric tests of the login, registration and password-reset screens. Each test launches
 * Screen against ShopServer and drives the views by id. Codes are taken from ShopServer.lastCode,
 * and the asserts check toasts, the current activity and the stored uid. Successful logins store
 * uid "1" through MyUtil, and that stored uid is what sends a later launch straight to
 * MainActivity.
 */
package com.privavan.ruyi

import appstart.Screen
import com.privavan.ruyi.common.MainActivity
import com.privavan.ruyi.kfs.base.other.MyUtil
import com.privavan.ruyi.lq.view.activity.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun logInWithPasswordAndStayLoggedIn() {
        val s = Screen().launch()
        s.type("et_phone", "13800000000").type("et_password", "123456").click("btn_login")
        assertTrue(s.activity is MainActivity)
        // Login stores the user's id through MyUtil.
        assertEquals("1", MyUtil.getUid())
    }

    @Test
    fun aStoredUserSkipsTheLoginScreen() {
        // Stored before launch, so the start screen sees a logged-in user.
        MyUtil.setUid("1")
        assertTrue(Screen().launch().activity is MainActivity)
    }

    @Test
    fun wrongPasswordAndEmptyFieldsAreRefused() {
        val s = Screen().launch()
        // Each empty field is refused in turn: phone first, then password.
        s.click("btn_login")
        assertEquals(listOf("请输入手机号"), s.toasts())
        s.type("et_phone", "13800000000").click("btn_login")
        assertEquals(listOf("密码不能为空"), s.toasts())
        s.type("et_password", "654321").click("btn_login")
        // A wrong password keeps the login screen and shows one toast.
        assertTrue(s.activity is LoginActivity)
        assertEquals(1, s.toasts().size)
    }

    @Test
    fun logInWithTheSmsCode() {
        val s = Screen().launch()
        // tv_type2 switches to code login. tv_get_code requests a code for the typed phone.
        s.click("tv_type2").type("et_phone", "13800000000").click("tv_get_code")
        assertEquals(listOf("发送成功"), s.toasts())
        s.type("et_get_code", "1").click("btn_login")
        assertEquals(listOf("验证码不正确"), s.toasts())
        // the code holds only for the phone it was sent to
        s.type("et_get_code", ShopServer.lastCode("13800000000")).type("et_phone", "13900000000").click("btn_login")
        assertEquals(listOf("验证码不正确"), s.toasts())
        // The code typed earlier stays in its field, so changing back to the phone it was sent to
        // logs in.
        s.type("et_phone", "13800000000").click("btn_login")
        assertTrue(s.activity is MainActivity)
    }

    @Test
    fun aRefusedSmsTheSwitchBackAndWeChatLogin() {
        // A malformed phone is refused before any code is sent.
        val s = Screen().launch().click("tv_type2").type("et_phone", "123").click("tv_get_code")
        assertEquals(listOf("手机号不符合"), s.toasts())
        // tv_type1 switches back to password login with an empty password field.
        assertTrue(s.click("tv_type1").texts().containsAll(listOf("et_password: [] 请输入密码", "tv_forget: 忘记密码？")))
        // No WeChat client is installed under Robolectric, so WeChat login stops with a toast.
        s.click("iv_login_wx")
        assertEquals(listOf("微信未安装"), s.toasts())
    }

    @Test
    fun registerThenLogIn() {
        val s = Screen().launch().click("tv_now_registered")
        s.type("et_phone", "13900000001").click("fl_code")
        s.type("et_input_code", ShopServer.lastCode("13900000001")).type("et_password", "abc123").click("btn_register")
        // A valid code and password are still refused while the agreement is unticked.
        assertEquals(listOf("发送成功", "您还未同意用户协议"), s.toasts())
        s.click("ctl_agreement").type("et_phone", "13900000002").click("btn_register")
        // The code is bound to the phone it was sent to, so a different phone fails.
        assertEquals(listOf("验证码不正确"), s.toasts())
        s.type("et_phone", "13900000001").click("btn_register")
        assertEquals(listOf("注册成功"), s.toasts())
        // The new account then logs in with the password it registered.
        s.type("et_phone", "13900000001").type("et_password", "abc123").click("btn_login")
        assertTrue(s.activity is MainActivity)
    }

    @Test
    fun registeringAPhoneTwiceIsRefused() {
        val s = Screen().launch().click("tv_now_registered").click("ctl_agreement")
        s.type("et_phone", "13800000000").click("fl_code")
        s.type("et_input_code", ShopServer.lastCode("13800000000")).type("et_password", "x").click("btn_register")
        // Two toasts: one for the code sent, one for refusing an existing phone. The screen stays
        // on registration.
        assertEquals(2, s.toasts().size)
        assertEquals("RegisterActivity", s.activity.javaClass.simpleName)
        // tv_existing_account leads back to login.
        assertTrue(s.click("tv_existing_account").activity is LoginActivity)
    }

    @Test
    fun resetTheForgottenPassword() {
        val s = Screen().launch().click("tv_forget")
        s.type("et_phone", "13800000000").click("fl_code")
        s.type("et_input_code", ShopServer.lastCode("13800000000"))
        s.type("et_password", "n1").type("et_continue_password", "n2").click("btn_confirm")
        // Different entries in the two password fields are refused.
        assertEquals(listOf("发送成功", "密码为空或两次密码不一致"), s.toasts())
        s.type("et_continue_password", "n1").type("et_phone", "13900000000").click("btn_confirm")
        // The code fails for any phone other than the one it was sent to.
        assertEquals(listOf("验证码不正确"), s.toasts())
        s.type("et_phone", "13800000000").click("btn_confirm")
        assertEquals(listOf("密码重置成功"), s.toasts())
        s.type("et_phone", "13800000000").type("et_password", "n1").click("btn_login")
        // The reset password works for login afterwards.
        assertTrue(s.activity is MainActivity)
    }

    @Test
    fun closedAfterLoggingInItOpensPastTheLoginScreen() {
        // Two backs from MainActivity close the app.
        val s = Screen().launch().type("et_phone", "13800000000").type("et_password", "123456").click("btn_login").back().back()
        assertEquals("== the app has closed ==", s.show())
        // The uid kept in SharedPreferences outlives the closed app, so reopening skips login.
        assertTrue(s.reopen().activity is MainActivity)
    }
}
