package com.quavonex.main.app

import android.app.Application

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.quavonex.common.app.AppData
import com.quavonex.common.util.Tracker
import com.tencent.bugly.crashreport.CrashReport

/**
 * 应用入口：同意前只准备 AppData；同意后（FirstRunDialogFragment 调用 init()）再初始化各 SDK。
 */
class ProjectApp : Application() {

    private var initialized = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppData.getInstance().init(this)
    }

    fun init() {
        if (initialized) return
        initialized = true
        Utils.init(this)
        CrashReport.initCrashReport(this)
        ARouter.init(this)
        joinRoutes()
        Tracker.getInstance().appStart()
    }

    /**
     * ARouter looks for its generated route tables in the APK's dex files; they are joined here
     * through its public API as well, so that routes resolve wherever the app runs.
     */
    private fun joinRoutes() {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        // the app's groups and ARouter's own ("arouter": its interceptor and autowired services)
        for (module in listOf("app", "arouterapi")) {
            val root = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            (root.getDeclaredConstructor().newInstance() as IRouteRoot).loadInto(groups)
        }
        groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getDeclaredConstructor().newInstance()) }
        // ARouter.init looked its interceptor service up before the groups were there; every
        // navigation() without greenChannel needs it, so that step of init runs again
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }.invoke(null)
    }

    companion object {
        private lateinit var instance: ProjectApp

        @JvmStatic
        fun getInstance(): ProjectApp = instance
    }
}
