/*
 * Starts the registration activity directly from its class, with no intent extras, then asks for a
 * code and registers, checking each request the screen sends. The code request must carry useType
 * 4 and a phone value that differs from the typed number. The register request must carry the
 * number as both username and phone and the code in the query, with the hashed password in the
 * body. The test ends once the activity finishes after the register reply.
 */
package com.quavonex.main.ui.login

import com.quavonex.common.util.MD5Util
import com.quavonex.main.databinding.ActivityRegisterBinding
import com.quavonex.testing.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.quavonex.testing.shown

/** Registering (the screen has no entry in the app; it is started directly). */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    @Before
    fun setUp() = startLoggedOut()

    @Test
    fun registerSendsTheHashedPassword() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val form = ActivityRegisterBinding.bind(activity.content())
        form.etMobile.setText("13800000000")
        var mark = Backend.mark()
        form.btnGetCode.shown().tap()
        val code = params(Backend.awaitRequest("token/getAuthCode", mark))
        assertEquals("4", code["useType"])
        assertNotEquals("13800000000", code["phone"])

        form.etVerifyCode.setText("123456")
        form.etPassword.setText("abc12345")
        // A fresh mark before the register tap keeps the earlier getAuthCode request out of the
        // awaited line.
        mark = Backend.mark()
        form.btnRegister.shown().tap()
        val line = Backend.awaitRequest("token/register", mark)
        val sent = params(line)
        assertEquals("13800000000", sent["username"])
        assertEquals("13800000000", sent["phone"])
        assertEquals("123456", sent["code"])
        assertEquals(MD5Util.shaEncrypt("abc12345"), formFields(line)["password"])
        waitFor { activity.isFinishing }
    }
}
