/*
 * Checks the login screen as a new user meets it. startLoggedOut clears the cookie, turns one-key
 * login off, unticks the agreement and restores the shipped login answers. Each test opens
 * LoginActivity through the login route with openLoginRoute and rebinds its view binding to fill
 * the form. It then reads the request the Backend recorded, decodes it with params, and waits with
 * waitFor, which advances the looper clock because the screens post with delays. The tests cover
 * SMS login with its stored results, the agreement gate, a refused code, one-key login falling
 * back to the SMS form, and the agreement links.
 */
package com.quavonex.main.ui.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.quavonex.common.app.AppData
import com.quavonex.common.util.DataStore
import com.quavonex.main.R
import com.quavonex.main.app.OneKeyManager
import com.quavonex.main.databinding.ActivityCodeLoginBinding
import com.quavonex.main.ui.mine.information.SubmitInformationActivity
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import com.quavonex.testing.shown

/** SMS-code login, one-key login falling back to it, the agreement pages. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun setUp() = startLoggedOut()

    /**
     * Binds the generated binding to the root view already inflated, so its fields are the live
     * views on screen.
     */
    private fun LoginActivity.form() = ActivityCodeLoginBinding.bind(content())

    @Test
    fun smsLoginSendsEncryptedPhoneKeepsCookieAndAsksForProfile() {
        val activity = openLoginRoute()
        val form = activity.form()
        form.etMobile.setText("13800000000")

        var mark = Backend.mark()
        form.btnGetCode.shown().performClick()
        // The code request sends the phone number transformed rather than plain, so the test only
        // checks that it differs from the input and is longer than 40 characters.
        val codeRequest = params(Backend.awaitRequest("token/getAuthCode", mark))
        assertEquals("1", codeRequest["useType"])
        assertNotEquals("13800000000", codeRequest["phone"])
        assertTrue(codeRequest["phone"]!!.length > 40)

        form.etVerifyCode.setText("123456")
        // The login button is enabled only with the agreement ticked, as
        // loginNeedsTheAgreementTicked checks.
        form.checkbox.isChecked = true
        mark = Backend.mark()
        form.btnLogin.shown().performClick()
        // Unlike the code request, the login request carries the phone number in plain form.
        val login = params(Backend.awaitRequest("token/loginWithVerificationCode", mark))
        assertEquals("13800000000", login["phone"])
        assertEquals("123456", login["verificationCode"])
        assertEquals("android", login["device"])

        // On success the activity finishes. The cookie must then be a TOKEN value, the login flag
        // set, and user id 1001 and the nickname stored from the canned answer, with the phone
        // number kept as the username.
        waitFor { activity.isFinishing }
        assertTrue(AppData.getInstance().cookie.matches(Regex("TOKEN=\\w+")))
        assertTrue(AppData.getInstance().isLogin)
        assertEquals(1001, DataStore.getInt("user_id", 0))
        assertEquals("示例学生", DataStore.getString("sp_key_nickname", ""))
        assertEquals("13800000000", AppData.getInstance().username)
        // A successful login moves on to SubmitInformationActivity.
        startNext(SubmitInformationActivity::class.java)
    }

    @Test
    fun loginNeedsTheAgreementTicked() {
        val form = openLoginRoute().form()
        // The fresh state leaves the agreement unticked, so login starts disabled.
        assertFalse(form.checkbox.isChecked)
        assertFalse(form.btnLogin.isEnabled)
        form.checkbox.isChecked = true
        assertTrue(form.btnLogin.isEnabled)
    }

    @Test
    fun wrongCodeSaysSoAndStaysLoggedOut() = withAnswer(
        "token/loginWithVerificationCode", """{"code":1031,"msg":"验证码错误"}"""
    ) {
        val activity = openLoginRoute()
        val form = activity.form()
        form.etMobile.setText("13800000000")
        form.etVerifyCode.setText("000000")
        form.checkbox.isChecked = true
        form.btnLogin.shown().performClick()
        // Waits for both the field error and the button's re-enabling. The error shown is the
        // app's own text, not the server's msg.
        waitFor { form.verifyCodeLayout.error != null && form.btnLogin.isEnabled }
        assertEquals("验证码错误或已失效", form.verifyCodeLayout.error.toString())
        assertFalse(activity.isFinishing)
        // A refused code leaves the cookie empty.
        assertEquals("", AppData.getInstance().cookie)
    }

    @Test
    fun oneKeyLoginNotAvailableShowsTheSmsForm() {
        // Fetching phone info turns the one-key flag on, which is the precondition of this test.
        OneKeyManager.getPhoneInfo()
        assertTrue(AppData.getInstance().isOneKeyLoginEnable)
        val mark = Backend.mark()
        val activity = openLoginRoute()
        waitFor { activity.findViewById<TextView>(R.id.btnGetCode) != null }
        assertEquals("获取验证码", activity.findViewById<TextView>(R.id.btnGetCode).text.toString())
        assertFalse(activity.isFinishing)
        // An unchanged mark means no request at all was sent while the screen opened.
        assertEquals(mark, Backend.mark())
    }

    @Test
    fun agreementLinksOpenThePagesTheBackendServes() {
        val login = openLoginRoute()
        val text = login.form().tvUserProtocol.text as Spanned
        // Spans are sorted by start offset, so they line up with the order of the pages in the
        // list below.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val pages = listOf("用户协议" to "agreementPolicyInfoPage1-2", "隐私政策" to "agreementPolicyInfoPage2-2")
        // zip pairs only as many links as there are pages, so the count is checked after the loop.
        links.zip(pages).forEach { (link, page) ->
            link.onClick(login.form().tvUserProtocol)
            val screen = startNext(ProtocolWebViewActivity::class.java)
            assertEquals(page.first, screen.findViewById<TextView>(R.id.tvTitle).text.toString())
            val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            // The page URL is built from the Backend's base URL plus the agreement path.
            assertEquals(Backend.url + "userAgreement/" + page.second, url)
            // Fetching the URL checks that the Backend actually serves a page whose heading
            // matches the title.
            assertTrue(URL(url).readText().contains("<h1>" + page.first + "</h1>"))
        }
        assertEquals(2, links.size)
    }
}
