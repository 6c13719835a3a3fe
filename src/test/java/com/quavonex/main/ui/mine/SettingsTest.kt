/*
 * Tests the settings screen and the screens it opens. Each test starts from loggedIn with one-key
 * login switched off. A test opens SettingsActivity through openSettings and taps a row or button.
 * It then follows the started activity with startNext, or builds it from a start intent, and
 * checks what was sent with sentTo or Backend.awaitRequest after a mark. Confirmation alert
 * dialogs are accepted through confirmDialog. The failed-logout test swaps the logout answer with
 * withAnswer, which puts the file answer back in a finally block even when the test fails.
 */
package com.quavonex.main.ui.mine

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.quavonex.common.app.AppData
import com.quavonex.main.databinding.ActivityAboutUsBinding
import com.quavonex.main.databinding.ActivityBindTelephoneBinding
import com.quavonex.main.databinding.ActivityCancelAccountBinding
import com.quavonex.main.databinding.ActivityResetPasswordBinding
import com.quavonex.main.databinding.ActivitySettingsBinding
import com.quavonex.main.databinding.ActivityUpdateTelephoneBinding
import com.quavonex.main.ui.login.LoginActivity
import com.quavonex.main.ui.login.ProtocolWebViewActivity
import com.quavonex.main.ui.login.content
import com.quavonex.main.ui.login.formFields
import com.quavonex.main.ui.login.params
import com.quavonex.main.ui.login.startNext
import com.quavonex.main.ui.login.tap
import com.quavonex.main.ui.login.waitFor
import com.quavonex.main.ui.login.withAnswer
import com.quavonex.main.ui.nextStartedIntent
import com.quavonex.main.ui.sentTo
import com.quavonex.main.ui.mine.setting.BindTelephoneActivity
import com.quavonex.main.ui.mine.setting.ChangePasswordActivity
import com.quavonex.main.ui.mine.setting.SettingsActivity
import com.quavonex.main.ui.mine.setting.UpdateTelephoneActivity
import com.quavonex.main.ui.mine.setting.about.AboutUsActivity
import com.quavonex.main.ui.mine.setting.cancel.CancelAccountActivity
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.quavonex.testing.shown

/** The settings screen and what it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Before
    fun setUp() {
        loggedIn()
        // Switched off after loggedIn has run, so the flag is off whatever state loggedIn leaves.
        AppData.getInstance().setOneKeyLoginEnable(false)
    }

    private fun openSettings(): Pair<SettingsActivity, ActivitySettingsBinding> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        return activity to ActivitySettingsBinding.bind(activity.content())
    }

    /**
     * Presses the positive button of the most recent AlertDialog. It must therefore follow right
     * after the tap that opens the dialog, before any other dialog appears.
     */
    private fun confirmDialog() =
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).shown().tap()

    /** Log out asks first, tells the server and forgets the login. */
    @Test
    fun logoutAsksThenForgetsTheLogin() {
        val (activity, settings) = openSettings()
        val mark = Backend.mark()
        settings.btnLogout.shown().tap()
        confirmDialog()
        // Only the presence of a macAddress query parameter on the logout request is checked, not
        // its value.
        assertTrue(params(Backend.awaitRequest("token/logout", mark)).containsKey("macAddress"))
        waitFor { activity.isFinishing }
        assertFalse(AppData.getInstance().isLogin)
    }

    /** The old phone is verified by code, the new one sent, then the login is asked for again. */
    @Test
    fun boundPhoneIsChanged() {
        val (activity, settings) = openSettings()
        settings.tvBindMobile.shown().performClick()
        val bind = startNext(BindTelephoneActivity::class.java)
        val old = ActivityBindTelephoneBinding.bind(bind.content())
        // The bound number is shown masked, keeping its first three and last four digits:
        // 13800000000 becomes 138****0000.
        assertEquals("138****0000", old.tvMobile.text.toString())
        var mark = Backend.mark()
        old.btnGetCode.shown().tap()
        // The old-phone code uses useType 3, unlike the 4 used in the login and register tests and
        // the 5 used by the password change below.
        assertEquals("3", params(sentTo("token/getAuthCode", mark))["useType"])
        old.etVerifyCode.setText("123456")
        mark = Backend.mark()
        old.btnNext.shown().tap()
        val check = params(sentTo("token/checkOldPhone", mark))
        // The old number is checked with type 1; the new screen below calls the same checkOldPhone
        // path with type 2.
        assertEquals(listOf("1", "13800000000", "123456"), listOf(check["type"], check["phone"], check["code"]))

        // started once the check is answered (the settings' own for-result start stays in the log)
        val update = Robolectric.buildActivity(UpdateTelephoneActivity::class.java, nextStartedIntent()).setup().get()
        val new = ActivityUpdateTelephoneBinding.bind(update.content())
        new.etMobile.setText("13900000000")
        new.etVerifyCode.setText("654321")
        mark = Backend.mark()
        new.btnModify.shown().tap()
        val sent = params(sentTo("token/checkOldPhone", mark))
        assertEquals(listOf("2", "13900000000", "654321"), listOf(sent["type"], sent["phone"], sent["code"]))
        // A logout request must follow the type 2 check, awaited from the same mark.
        sentTo("token/logout", mark)
        waitFor { update.isFinishing }
        assertFalse(AppData.getInstance().isLogin)
        startNext(LoginActivity::class.java)
        // the result goes back the way the screens were opened and closes each
        shadowOf(bind).receiveResult(update.intent, shadowOf(update).resultCode, null)
        shadowOf(activity).receiveResult(bind.intent, shadowOf(bind).resultCode, null)
        assertTrue(bind.isFinishing && activity.isFinishing)
    }

    /** The new password is sent hashed, then the login is asked for again. */
    @Test
    fun passwordIsChanged() {
        val (_, settings) = openSettings()
        settings.tvModifyPassword.shown().performClick()
        val change = startNext(ChangePasswordActivity::class.java)
        val form = ActivityResetPasswordBinding.bind(change.content())
        // The change-password form comes already filled with the logged-in number.
        assertEquals("13800000000", form.etMobile.text.toString())
        form.etVerifyCode.setText("123456")
        form.etPassword.setText("Abcd1234")
        form.etConfirmPassword.setText("Abcd1234")
        val mark = Backend.mark()
        form.btnConfirm.shown().tap()
        val line = sentTo("token/forgetPassword", mark)
        val sent = params(line)
        // useType 5 marks a password change on the same forgetPassword path that the
        // forgotten-password flow uses.
        assertEquals(listOf("13800000000", "123456", "5"), listOf(sent["phone"], sent["code"], sent["useType"]))
        // The hash is checked only by its shape: exactly 64 lowercase hex characters in the body
        // field.
        assertTrue(formFields(line)["password"]!!.matches(Regex("[0-9a-f]{64}")))
        // sent from the main thread once the change is answered
        sentTo("token/logout", mark)
        waitFor { change.isFinishing }
        assertFalse(AppData.getInstance().isLogin)
        startNext(LoginActivity::class.java)
    }

    /** The account and the notice show; confirming deletes the account and logs out. */
    @Test
    fun accountIsCancelled() {
        val (_, settings) = openSettings()
        settings.tvCancelAccount.shown().performClick()
        val cancel = startNext(CancelAccountActivity::class.java)
        val form = ActivityCancelAccountBinding.bind(cancel.content())
        // Both the masked account and the notice text arrive from a request, so the test waits for
        // them.
        waitFor { form.tvAccount.text.contains("138****0000") && form.tvInfo.text.contains("无法恢复") }
        form.btnCancelAccount.shown().performClick()
        // The mark is taken after the first cancel tap, so deleteUser is expected from the confirm
        // tap.
        val mark = Backend.mark()
        form.btnConfirm.shown().tap()
        Backend.awaitRequest("token/deleteUser", mark)
        waitFor { cancel.isFinishing }
        // The cancel screen must finish with RESULT_OK and the user logged out.
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).resultCode)
        assertFalse(AppData.getInstance().isLogin)
    }

    /** About us, clearing the cache, the agreements. */
    @Test
    fun aboutCacheAndAgreements() {
        val (_, settings) = openSettings()
        settings.tvAbout.shown().performClick()
        val about = startNext(AboutUsActivity::class.java)
        waitFor { ActivityAboutUsBinding.bind(about.content()).tvName.text == "示例学习" }

        settings.clearCache.shown().performClick()
        confirmDialog()
        // After the dialog is confirmed, the cache size label must read 0KB at once, without a
        // wait.
        assertEquals("0KB", settings.tvCache.text.toString())

        settings.tvPrivacy.shown().performClick()
        // The privacy row must open the protocol web view with this title extra.
        assertEquals("用户协议", startNext(ProtocolWebViewActivity::class.java).intent.getStringExtra("title"))
    }

    /** A failed logout keeps the login and lets the user try again. */
    @Test
    fun failedLogoutKeepsTheLogin() = withAnswer("token/logout", """{"code":500,"msg":"服务繁忙"}""") {
        val (activity, settings) = openSettings()
        settings.btnLogout.shown().tap()
        confirmDialog()
        // The logout button being enabled again shows that the failed reply was handled. After
        // that, both the login and the settings screen must still stand.
        waitFor { settings.btnLogout.isEnabled }
        assertTrue(AppData.getInstance().isLogin)
        assertFalse(activity.isFinishing)
    }
}
