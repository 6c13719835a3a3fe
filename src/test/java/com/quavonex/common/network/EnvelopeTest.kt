/*
 * Exercises the two ways the app reads a ResponseResult: ResultObserver's onNext and the
 * suspending getResponseData. Both send code 0 to success with the data, and any other code to
 * failure with the message. Code 1000 also clears the AppData cookie and starts LoginActivity,
 * unless getResponseData is called with checkLogin false. A request that throws comes back as
 * failure code -101.
 */
package com.quavonex.common.network

import com.quavonex.common.app.AppData
import com.quavonex.common.getResponseData
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.testing.initApp
import com.quavonex.main.ui.login.LoginActivity
import com.quavonex.testing.waitUntil
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The response envelope {"code","msg","data"}: code 0 succeeds, 1000 means not logged in. */
@RunWith(RobolectricTestRunner::class)
class EnvelopeTest {

    /**
     * Records the callbacks in order, so each assertion checks both which path ran and its text.
     */
    private val events = mutableListOf<String>()

    private val observer = object : ResultObserver<String>() {
        override fun onSuccess(t: String) { events += "success $t" }
        override fun onFail(message: String) { events += "fail $message" }
    }

    @Before
    fun setUp() {
        initApp()
        // Each test starts logged in, so a cleared cookie proves the 1000 handling ran.
        AppData.getInstance().cookie = "TOKEN=t"
    }

    /**
     * Takes the next started activity off the queue, so each call sees only the starts since the
     * previous call.
     */
    private fun startedActivity() =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    private fun <T> envelope(code: Int, msg: String, data: T?) = ResponseResult(code, msg, data)

    @Test
    fun resultObserverSplitsByCode() {
        observer.onNext(envelope(0, "ok", "data"))
        observer.onNext(envelope(1031, "验证码错误", null))
        assertEquals(listOf("success data", "fail 验证码错误"), events)
        assertEquals("TOKEN=t", AppData.getInstance().cookie)

        observer.onNext(envelope(1000, "请先登录", null))
        assertEquals("fail 请先登录", events.last())
        assertEquals("", AppData.getInstance().cookie)
        assertEquals(LoginActivity::class.java.name, startedActivity())
    }

    /**
     * Runs getResponseData on the IO dispatcher and waits until it completes. It returns the data
     * paired with "success" or "fail code msg" from the callbacks, or an empty string if neither
     * callback ran.
     */
    private fun <T> call(checkLogin: Boolean = true, block: suspend () -> ResponseResult<T>): Pair<T?, String> {
        var outcome = ""
        val result = GlobalScope.async(Dispatchers.IO) {
            getResponseData(checkLogin, onFail = { code, msg -> outcome = "fail $code $msg" },
                onSuccess = { outcome = "success" }, requestBlock = block)
        }
        waitUntil { result.isCompleted }
        return result.getCompleted() to outcome
    }

    @Test
    fun getResponseDataReturnsDataAndReportsFailures() {
        assertEquals("data" to "success", call { envelope(0, "ok", "data") })
        assertEquals(null to "fail 1031 验证码错误", call { envelope<String>(1031, "验证码错误", null) })
        assertEquals("TOKEN=t", AppData.getInstance().cookie)

        assertEquals(null to "fail 1000 请先登录", call(checkLogin = false) { envelope<String>(1000, "请先登录", null) })
        assertEquals("TOKEN=t", AppData.getInstance().cookie)
        assertEquals(null, startedActivity())
        call { envelope<String>(1000, "请先登录", null) }
        assertEquals("", AppData.getInstance().cookie)
        assertEquals(LoginActivity::class.java.name, startedActivity())

        val (data, outcome) = call<String> { throw IOException("unreachable") }
        assertNull(data)
        // Cuts off the trailing word, which is the exception's message, so only the code is
        // compared.
        assertEquals("fail -101", outcome.substringBeforeLast(' '))
    }
}
