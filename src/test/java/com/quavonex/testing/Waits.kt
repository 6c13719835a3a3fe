package com.quavonex.testing

import org.robolectric.shadows.ShadowLooper

/**
 * Idles the main looper until [condition] holds: the backend answers on RxJava's and coroutines' IO
 * threads, and what they post to the main thread runs only when the paused looper is idled.
 */
fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idled before each check, so work the IO threads posted has run when the condition is
        // read.
        ShadowLooper.idleMainLooper()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
        Thread.sleep(10)
    }
}
