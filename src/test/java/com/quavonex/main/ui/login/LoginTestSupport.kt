package com.quavonex.main.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.common.app.AppData
import com.quavonex.common.util.DataStore
import com.quavonex.testing.Backend
import com.quavonex.testing.initApp
import com.quavonex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URLDecoder
import java.time.Duration

/** Logged out, one-key login off, agreement not yet ticked: the state a new user starts in. */
fun startLoggedOut() {
    Backend.url
    initApp()
    AppData.getInstance().cookie = ""
    AppData.getInstance().setOneKeyLoginEnable(false)
    DataStore.putBoolean("sp_key_login_is_checked", false)
    // the shipped login answers (another test may have left its own there)
    for (path in listOf("token/login", "token/loginWithVerificationCode")) {
        Backend.answer(path, File("stubs/server/answers/$path.json").readText())
    }
}

/** The route every login-gated tap and every code-1000 reply takes, and the screen it opens. */
fun openLoginRoute(): LoginActivity {
    ARouter.getInstance().build("/login/login").navigation()
    return startNext(LoginActivity::class.java)
}

/** Starts the activity the app asked to start last, checking that it is [type]. */
fun <T : Activity> startNext(type: Class<T>): T {
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The root of the layout [Activity.setContentView] was given, to bind it again in a test. */
fun Activity.content(): android.view.View = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)

/** A tap on a button of the app's throttled kind (its click arrives through the main looper). */
fun android.view.View.tap() {
    performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Idles the main looper, letting its clock run, until [condition] holds (the screens post with delays). */
fun waitFor(condition: () -> Boolean) = waitUntil {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** The decoded query parameters of a request line the stand-in printed ("POST /path ?a=1&b=2 body: ..."). */
fun params(line: String): Map<String, String> {
    val query = line.split(" ")[2].removePrefix("?")
    return query.split("&").filter { it.contains("=") }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

/** The form fields of a request line's body, which the stand-in printed decoded ("... body: a=1&b=2"). */
fun formFields(line: String): Map<String, String> =
    line.substringAfter(" body: ").substringBefore(" cookie: ").split("&").filter { it.contains("=") }
        .associate { it.substringBefore("=") to it.substringAfter("=") }

/** Runs [block] while /[path] answers [json], then puts the shipped answer back. */
fun withAnswer(path: String, json: String, block: () -> Unit) {
    val shipped = File("stubs/server/answers/$path.json")
    try {
        Backend.answer(path, json)
        block()
    } finally {
        Backend.answer(path, shipped.readText())
    }
}
