/*
 * Picks the start path from the stored first-run flag. A returning user initialises the app and
 * moves straight to the main screen. A first run fetches the user agreement and shows a consent
 * dialog that cannot be cancelled, and its listener continues to the main screen.
 */
package com.quavonex.main.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.util.ActivityJumpUtil
import com.quavonex.common.util.DataStore
import com.quavonex.main.app.ProjectApp
import com.quavonex.main.network.CommonApi

import androidx.lifecycle.whenStarted

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 启动页：首次运行先征得同意（FirstRunDialogFragment），之后经路由 /appData/main 进入主界面。
 */
class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DataStore.getBoolean("is_first_run", true)) {
            ProjectApp.getInstance().init()
            goOn()
            return
        }
        lifecycleScope.launch {
            val agreement = runCatching { BaseNetwork.getInstance().create(CommonApi::class.java).getUserAgreement(1).data }
                .onFailure { if (it is CancellationException) throw it }
                .getOrNull()
            val dialog = FirstRunDialogFragment.newInstance(agreement?.title, agreement?.content)
            dialog.isCancelable = false
            dialog.setListener { goOn() }
            // Showing waits until the activity is started, which keeps the fragment commit out of
            // saved state.
            whenStarted { dialog.show(supportFragmentManager, "first_run") }
        }
    }

    private fun goOn() {
        ActivityJumpUtil.jumpToMain()
        finish()
    }
}
