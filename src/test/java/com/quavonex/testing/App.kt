package com.quavonex.testing

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.quavonex.main.app.ProjectApp
import org.robolectric.RuntimeEnvironment

/**
 * What the consent starts (ProjectApp.init()), for a test. ARouter keeps the Application it was
 * first initialised with in static fields; Robolectric makes a new Application for each test in the
 * same class loader, so ARouter is pointed at this test's one (in the app there is only one).
 */
fun initApp() {
    // Runs first: init sets ARouter up, and the fields below are set after it.
    ProjectApp.getInstance().init()
    val app = RuntimeEnvironment.getApplication()
    // _ARouter is not public, so it is found by name; both fields are static, hence set(null, …).
    for (owner in listOf(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter::class.java)) {
        owner.getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }
    ARouter.getInstance()
}
