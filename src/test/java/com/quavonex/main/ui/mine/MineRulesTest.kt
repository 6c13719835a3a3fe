/*
 * Checks the failure rules behind the 我的 tab's jobs, each screen built directly with Robolectric.
 * scanClassCode feeds text into the class-code scanner and taps its first button, and the test
 * reads the activity's result code and the msg extra once it finishes. exchange opens the redeem
 * screen while getConversionVoByCode answers a chosen JSON and waits for loading to end. It
 * returns the binding for the button and labels to be checked. The feedback test taps submit with
 * missing input and expects a toast each time and no request.
 */
package com.quavonex.main.ui.mine

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.quavonex.main.databinding.ActivityExchangeTextbookBinding
import com.quavonex.main.databinding.ActivityFeedbackIdeaBinding
import com.quavonex.main.ui.exchange.ExchangeTextbookActivity
import com.quavonex.main.ui.login.content
import com.quavonex.main.ui.login.tap
import com.quavonex.main.ui.login.waitFor
import com.quavonex.main.ui.login.withAnswer
import com.quavonex.main.ui.mine.feedback.FeedbackIdeaActivity
import com.quavonex.main.ui.scan.ScanCodeActivity
import com.quavonex.purchase.latestToast
import com.quavonex.testing.Backend
import com.quavonex.testing.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules and error paths the 我的 jobs rest on: scanned codes, redeem codes, feedback checks. */
@RunWith(RobolectricTestRunner::class)
class MineRulesTest {

    @Before
    fun setUp() = loggedIn()

    /**
     * The scanner opens with TYPE_CLASS; the typed text stands for the scanned content, and
     * tapping the first button submits it.
     */
    private fun scanClassCode(text: String): ScanCodeActivity {
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java,
            Intent().putExtra("type", ScanCodeActivity.TYPE_CLASS)).setup().get()
        scanner.window.decorView.all(EditText::class.java).first().setText(text)
        scanner.window.decorView.all(Button::class.java).first().tap()
        return scanner
    }

    /** A code that is no class code, and a class the server refuses, come back as failures with their reason. */
    @Test
    fun classCodeFailuresReturnTheirReason() {
        // A JSON code whose codeType is not userClass is rejected before anything is sent.
        val wrong = scanClassCode("""{"codeType":"study","uniCode":"x"}""")
        waitFor { wrong.isFinishing }
        assertEquals(ScanCodeActivity.RESULT_FAIL, shadowOf(wrong).resultCode)
        assertEquals("未识别到课程组码", shadowOf(wrong).resultIntent.getStringExtra("msg"))

        // A refusal from the server passes its msg back unchanged as the failure reason.
        withAnswer("userClass/joinUserClass", """{"code":500,"msg":"班级不存在"}""") {
            val refused = scanClassCode("""{"codeType":"userClass","uniCode":"zz9"}""")
            waitFor { refused.isFinishing }
            assertEquals(ScanCodeActivity.RESULT_FAIL, shadowOf(refused).resultCode)
            assertEquals("班级不存在", shadowOf(refused).resultIntent.getStringExtra("msg"))
        }
    }

    /**
     * screen is assigned inside the block and returned afterwards, after withAnswer has restored
     * the shipped answer.
     */
    private fun exchange(answer: String): ActivityExchangeTextbookBinding {
        lateinit var screen: ActivityExchangeTextbookBinding
        withAnswer("personalCenter/getConversionVoByCode", answer) {
            val activity = Robolectric.buildActivity(ExchangeTextbookActivity::class.java,
                Intent().putExtra("code", "C1")).setup().get()
            screen = ActivityExchangeTextbookBinding.bind(activity.content())
            // The loading layout becoming INVISIBLE marks the end of the code lookup.
            waitFor { screen.loadingLayout.visibility == View.INVISIBLE }
        }
        return screen
    }

    /** A used code cannot be exchanged again; an invalid one shows the error; an expired one says so. */
    @Test
    fun usedInvalidAndExpiredCodesCannotBeExchanged() {
        // type 2 marks a used code, and a null overTime shows as a permanent expiry.
        val used = exchange("""{"name":"示例教材二","overTime":null,"type":2}""")
        assertEquals("已兑换", used.btnExchange.text.toString())
        assertFalse(used.btnExchange.isEnabled)
        assertEquals("兑换码有效期：永久", used.tvExpirationDate.text.toString())

        // type 3 marks an invalid code, which shows the error layout instead of the exchange
        // button.
        val invalid = exchange("""{"name":"示例教材二","type":3}""")
        assertEquals(View.VISIBLE, invalid.scanErrorLayout.visibility)

        // type 1 with an overTime already past gives the expired label and a disabled button.
        val expired = exchange("""{"name":"示例教材二","overTime":"2000-01-01 00:00:00","type":1}""")
        assertEquals("兑换码已失效", expired.btnExchange.text.toString())
        assertFalse(expired.btnExchange.isEnabled)
    }

    /** Feedback needs some text and a valid phone number; otherwise nothing is sent. */
    @Test
    fun feedbackNeedsTextAndPhone() {
        val activity = Robolectric.buildActivity(FeedbackIdeaActivity::class.java).setup().get()
        val form = ActivityFeedbackIdeaBinding.bind(activity.content())
        val mark = Backend.mark()
        // Submitting with empty content shows the first toast and stops there.
        form.btnSubmit.shown().tap()
        assertEquals("反馈意见不能为空", latestToast())
        form.etContent.setText("示例意见")
        // A three-digit number fails the phone check, giving the second toast.
        form.etMobile.setText("123")
        form.btnSubmit.shown().tap()
        assertEquals("手机号格式不对！请重写", latestToast())
        // Neither failed submit may send a request within 1000 ms.
        assertEquals(false, runCatching { Backend.awaitRequest("personalCenter/submitFeedback", mark, 1000) }.isSuccess)
    }
}
