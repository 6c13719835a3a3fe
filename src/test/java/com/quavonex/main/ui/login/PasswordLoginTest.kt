/*
 * Drives the password login, weak-password and forgotten-password screens under Robolectric, and
 * setUp puts each test back into the logged-out state. Each flow opens the login route, moves to
 * the next started activity with startNext and fills that activity's bound layout. Before each tap
 * that should send a request, the test takes a Backend mark, so awaitRequest looks for a request
 * made after that point. The request line it returns is split two ways: params reads the URL query
 * and formFields reads the body. Together they let the tests check that passwords leave only in
 * the body and only hashed.
 */
package com.quavonex.main.ui.login

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quavonex.common.app.AppData
import com.quavonex.common.util.MD5Util
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityPasswordLoginBinding
import com.quavonex.main.databinding.ActivityResetPasswordBinding
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** Password login (weak passwords must be changed) and forgotten passwords. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    @Before
    fun setUp() = startLoggedOut()

    /**
     * Opens the password form from the login screen's password link and binds the started
     * activity's root layout. Tests get the activity, for isFinishing and its dialogs, and typed
     * access to its views.
     */
    private fun openPasswordLogin(): Pair<PasswordLoginActivity, ActivityPasswordLoginBinding> {
        openLoginRoute().findViewById<TextView>(R.id.tvPasswordLogin).shown().performClick()
        val activity = startNext(PasswordLoginActivity::class.java)
        return activity to ActivityPasswordLoginBinding.bind(activity.content())
    }

    /**
     * Sets a fixed account, the given password and the agreement checkbox, then returns the
     * token/login request line. The mark is taken after the fields are filled and just before the
     * click, so the awaited request is the one the click sends.
     */
    private fun ActivityPasswordLoginBinding.logIn(password: String): String {
        etAccount.setText("13800000000")
        etPassword.setText(password)
        checkbox.isChecked = true
        val mark = Backend.mark()
        btnLogin.shown().performClick()
        return Backend.awaitRequest("token/login", mark)
    }

    @Test
    fun passwordLoginSendsTheHashAndKeepsTheCookie() {
        val (activity, form) = openPasswordLogin()
        val line = form.logIn("Abcd1234")
        assertEquals("13800000000", params(line)["username"])
        // the password goes in the body, out of the URL
        assertEquals(null, params(line)["password"])
        assertEquals(MD5Util.shaEncrypt("Abcd1234"), formFields(line)["password"])
        assertNotEquals("Abcd1234", formFields(line)["password"])
        // The cookie is read only once the activity is finishing, which gives the login reply time
        // to be handled first.
        waitFor { activity.isFinishing }
        assertTrue(AppData.getInstance().cookie.startsWith("TOKEN="))
    }

    @Test
    fun weakPasswordLogsOutAndLeadsToResetPassword() {
        val (activity, form) = openPasswordLogin()
        form.logIn("abc123")
        var dialog: DialogFragment? = null
        // The lookup runs inside the wait because the tagged dialog may not exist yet. The last
        // lookup stays in dialog for the confirm tap below.
        waitFor {
            dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        // After the weak-password reply the user must be logged out again, with the cookie back to
        // empty, before the reset screen is opened.
        assertEquals("", AppData.getInstance().cookie)
        dialog!!.requireView().findViewById<TextView>(R.id.btnConfirm).shown().tap()
        // Confirming the dialog must start ResetPasswordActivity with the account number already
        // filled in.
        val reset = startNext(ResetPasswordActivity::class.java)
        assertEquals("13800000000", ActivityResetPasswordBinding.bind(reset.content()).etMobile.text.toString())
    }

    @Test
    fun forgottenPasswordIsResetThenBackToLogin() {
        val (_, login) = openPasswordLogin()
        login.etAccount.setText("13800000000")
        login.tvForgetPassword.shown().performClick()
        val activity = startNext(ForgetPassWordActivity::class.java)
        // The forgotten-password activity is bound with the reset-password layout's binding class,
        // and the test checks its title text and the number carried over from the login form.
        val form = ActivityResetPasswordBinding.bind(activity.content())
        assertEquals("忘记密码", form.tvTitle.text.toString())
        assertEquals("13800000000", form.etMobile.text.toString())

        var mark = Backend.mark()
        form.btnGetCode.shown().tap()
        val code = params(Backend.awaitRequest("token/getAuthCode", mark))
        // Code requests here carry useType 4. The phone value only has to differ from the typed
        // number, so the test checks just that it is not sent as typed.
        assertEquals("4", code["useType"])
        assertNotEquals("13800000000", code["phone"])

        form.etVerifyCode.setText("123456")
        form.etPassword.setText("Abcd1234")
        form.etConfirmPassword.setText("Abcd1234")
        mark = Backend.mark()
        form.btnConfirm.shown().tap()
        val line = Backend.awaitRequest("token/forgetPassword", mark)
        val sent = params(line)
        assertEquals("13800000000", sent["phone"])
        assertEquals("123456", sent["code"])
        assertEquals(null, sent["password"])
        assertEquals(MD5Util.shaEncrypt("Abcd1234"), formFields(line)["password"])
        // After the reset the screen finishes, and the next started activity must be
        // LoginActivity; startNext fails the test if another class was started.
        waitFor { activity.isFinishing }
        startNext(LoginActivity::class.java)
    }

    @Test
    fun resetNeedsAStrongMatchingPassword() {
        val (_, login) = openPasswordLogin()
        login.tvForgetPassword.shown().performClick()
        val form = ActivityResetPasswordBinding.bind(startNext(ForgetPassWordActivity::class.java).content())
        form.etMobile.setText("13800000000")
        form.etVerifyCode.setText("123456")
        form.etPassword.setText("abcdefgh")
        val mark = Backend.mark()
        form.btnConfirm.shown().tap()
        // abcdefgh has neither an uppercase letter nor a digit, so the password field shows its
        // error instead of sending.
        assertEquals("请输入大小写字母+数字组合的8位数密码", form.passwordLayout.error.toString())
        form.etPassword.setText("Abcd1234")
        form.etConfirmPassword.setText("Abcd1235")
        // The mismatch error is waited for rather than read at once, because it may not be set
        // straight after the text changes.
        waitFor { form.confirmPasswordLayout.error != null }
        assertEquals("两次输入的密码不一致", form.confirmPasswordLayout.error.toString())
        // The mark taken before the first submit must still equal a fresh one, so neither rejected
        // form produced a request.
        assertEquals(mark, Backend.mark())
    }
}
