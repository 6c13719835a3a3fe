package com.quavonex.main.app

import android.app.Application

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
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
        // ARouter's own group (its interceptor service, which init() fetches) joined before init
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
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
        val root = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app")
        (root.getDeclaredConstructor().newInstance() as IRouteRoot).loadInto(groups)
        groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getDeclaredConstructor().newInstance()) }
    }

    companion object {
        private lateinit var instance: ProjectApp

        @JvmStatic
        fun getInstance(): ProjectApp = instance
    }
}
