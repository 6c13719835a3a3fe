/*
 * Checks the login cookie round trip against the stub backend. A login call through createLoginApi
 * must store a TOKEN cookie in AppData. A later call through the plain create API must then
 * succeed and carry that cookie.
 */
package com.quavonex.common.network

import com.quavonex.common.app.AppData
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.testing.Backend
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import retrofit2.http.POST

/** The login reply's TOKEN cookie is kept, and every later request carries it. */
@RunWith(RobolectricTestRunner::class)
class CookieTest {

    interface Api {
        @POST("token/login")
        fun login(): Observable<ResponseResult<Any?>>

        @GET("config/getAppConfig")
        fun config(): Observable<ResponseResult<Any?>>
    }

    @Test
    fun loginCookieIsKeptAndSentBack() {
        Backend.answer("token/login", "{}")
        // Cleared first, so a matching cookie afterwards can only have come from the login reply.
        AppData.getInstance().cookie = ""
        BaseNetwork.getInstance().createLoginApi(Api::class.java).login().blockingFirst()
        val cookie = AppData.getInstance().cookie
        assertTrue(cookie, cookie.matches(Regex("TOKEN=\\w+")))

        // The mark limits the lookup to requests sent after it. The recorded request ends with its
        // cookie header.
        val mark = Backend.mark()
        assertEquals(0, BaseNetwork.getInstance().create(Api::class.java).config().blockingFirst().code)
        assertTrue(Backend.awaitRequest("config/getAppConfig", mark).endsWith("cookie: $cookie"))
    }
}
