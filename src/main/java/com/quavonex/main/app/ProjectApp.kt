package com.quavonex.main.app

import android.app.Application

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.quavonex.common.app.AppData
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.Log
import com.quavonex.common.util.Tracker
import com.quavonex.player.PlayerInitiator
import com.quavonex.speech.SpeechManager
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
        // The flag makes SDK setup run once per process, whether init comes from the consent
        // dialog or the launcher.
        if (initialized) return
        initialized = true
        Log.showLog = DataStore.getBoolean("SP_KEY_PRINT_LOG", false)
        Utils.init(this)
        PlayerInitiator.init(this)
        SpeechManager.getInstance().init(this, AppData.getInstance().username)
        CrashReport.initCrashReport(this)
        joinRoutes()
        ARouter.init(this)
        Tracker.getInstance().appStart()
    }

    /**
     * ARouter finds its generated route tables by scanning the APK's dex files; they are joined
     * here through its own API as well (before init, so that its interceptor service resolves
     * there), so that routes resolve wherever the app runs.
     */
    private fun joinRoutes() {
        for (module in listOf("arouterapi", "app")) {
            val groups = HashMap<String, Class<out IRouteGroup>>()
            // The class name is ARouter$$Root$$ plus the module, e.g. ARouter$$Root$$app. A
            // missing table throws ClassNotFoundException and stops init.
            val root = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            (root.getDeclaredConstructor().newInstance() as IRouteRoot).loadInto(groups)
            groups.forEach { (name, group) ->
                LogisticsCenter.addRouteGroupDynamic(name, group.getDeclaredConstructor().newInstance())
            }
        }
    }

    companion object {
        /**
         * Set in onCreate, before any activity starts; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: ProjectApp

        @JvmStatic
        fun getInstance(): ProjectApp = instance
    }
}
