package com.quavonex.testing

import com.blankj.rxbus.RxBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test (a Robolectric plug-in, listed in META-INF/services): the screens of earlier tests
 * are never destroyed, so their event subscriptions would answer this test's events (a login
 * reloading every old screen on its own thread). Each test starts with none of them.
 */
class NoOldSubscribers : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val bus = RxBus.getDefault()
        // A private field, read by reflection; its keys are copied under the map's lock, because
        // unregister changes the map.
        val subscriptions = RxBus::class.java.getDeclaredField("subscriptions").apply { isAccessible = true }.get(bus) as Map<*, *>
        synchronized(subscriptions) { subscriptions.keys.toList() }.forEach { bus.unregister(it) }
    }
}
