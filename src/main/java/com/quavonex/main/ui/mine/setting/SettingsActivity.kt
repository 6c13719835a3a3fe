/*
 * Settings screen for account actions, cache clearing, the push switch, agreement pages and
 * logout. onCreate inflates the binding, creates the LocalUtil cache helper and wires every
 * listener through setListener before it fills in the cache size, push state and version. Rows
 * that need a session are hidden when no user is logged in. Logout runs in order: a confirmation
 * dialog, then the server call in logout(), then local cleanup on success before the screen
 * finishes.
 */
package com.quavonex.main.ui.mine.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.AppUtils
import com.jakewharton.rxbinding3.view.clicks
import com.quavonex.common.BaseActivity
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Log
import com.quavonex.common.util.Utils
import com.quavonex.course.ui.download.DownloadManager
import com.quavonex.main.app.OneKeyManager
import com.quavonex.main.databinding.ActivitySettingsBinding
import com.quavonex.main.network.Network
import com.quavonex.main.ui.login.ProtocolWebViewActivity
import com.quavonex.main.ui.mine.setting.about.AboutUsActivity
import com.quavonex.main.ui.mine.setting.cancel.CancelAccountActivity
import com.quavonex.main.ui.privacyPolicy
import com.quavonex.main.ui.userAgreement
import com.quavonex.main.util.LocalUtil
import com.quavonex.match.network.room.MatchDataBase
import com.quavonex.store.ui.address.list.AddressListActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SettingsActivity : BaseActivity() {

    companion object {
        /**
         * Passed when starting the bind-phone and cancel-account screens; onActivityResult closes
         * this screen only for results carrying this code.
         */
        const val REQUEST_CODE = 837

        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    private lateinit var binding: ActivitySettingsBinding

    private lateinit var cache: LocalUtil

    /**
     * Stays true while onCreate writes the saved push value into the switch, so the check-change
     * listener ignores that write instead of showing a toast and storing it again.
     */
    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cache = LocalUtil(getContext())
        // Listeners are attached before sbPush is set, so setting it may call the listener;
        // isFirst is what keeps that call silent.
        setListener()
        binding.tvCache.text = cache.getCacheSize()
        // Push defaults to enabled when the key has never been stored.
        binding.sbPush.isChecked =
            DataStore.getBoolean("sp_key_push_enable", true)
        isFirst = false
        binding.tvVersion.text = AppUtils.getAppVersionName()
        // Binding a phone and changing a password need a logged-in user, so both rows are hidden
        // otherwise.
        if (!AppData.getInstance().isLogin()) {
            binding.tvBindMobile.visibility = View.GONE
            binding.tvModifyPassword.visibility = View.GONE
        }
        binding.tvCancelAccount.visibility =
            if (AppData.getInstance().isLogin()) View.VISIBLE else View.GONE
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvBindMobile.setOnClickListener {
            BindTelephoneActivity.start(this, REQUEST_CODE)
        }
        binding.tvModifyPassword.setOnClickListener {
           ChangePasswordActivity.start(this)
        }
        binding.tvAddress.throttleClick {
            AddressListActivity.start(this, null)
        }
        binding.clearCache.setOnClickListener {
            clearCache()
        }
        binding.sbPush.setOnCheckedChangeListener { _, isChecked ->
            if (isFirst) {
                isFirst = false
                return@setOnCheckedChangeListener
            }
            showToast(if (isChecked) "开启推送" else "关闭推送")
            DataStore.putBoolean("sp_key_push_enable", isChecked)
        }
        binding.tvCancelAccount.setOnClickListener {
            CancelAccountActivity.start(this, REQUEST_CODE)
        }
        binding.tvAbout.setOnClickListener {
            AboutUsActivity.start(this)
        }
        binding.tvPrivacy.setOnClickListener {
            ProtocolWebViewActivity.start(getContext(), "用户协议", userAgreement)
        }
        binding.tvProtocol.setOnClickListener {
            ProtocolWebViewActivity.start(getContext(), "隐私政策", privacyPolicy)
        }
        binding.btnLogout.setOnClickListener {
            AlertDialog.Builder(getContext())
                .setTitle("确认退出")
                .setPositiveButton("确定") { _, _ ->
                    binding.btnLogout.setEnabled(false)
                    logout()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }
        // Five quick taps on the version number turn on log printing
        var clickCount = 0
        // Each tap adds one to clickCount, and sample passes on at most one tap per 3-second
        // window. The subscriber then reads the live counter, not the mapped value. For example,
        // five taps in one window give one emission that sees 5 and turns logging on. Three taps
        // see 3 and reset the counter to 0. A window with no taps emits nothing and leaves the
        // counter as it was.
        binding.tvVersion.clicks()
            .map { clickCount++ }
            .sample(3, TimeUnit.SECONDS, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (clickCount >= 5) {
                    // Storing the flag as well as setting Log.showLog keeps logging on past this
                    // screen; the store call is skipped if logging is already on.
                    if (!Log.showLog) {
                        DataStore.putBoolean("SP_KEY_PRINT_LOG", true)
                        Log.showLog = true
                    }
                } else {
                    clickCount = 0
                }
            }, {
                //ignore
            })
        // OR-ing the flag adds the underline and keeps the TextView's other paint flags.
        binding.tvBeianNumber.paintFlags = binding.tvBeianNumber.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvBeianNumber.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/")))
        }
    }

    private fun logout() {
        // The request sends the device Android ID, runs on the IO scheduler and delivers its
        // result on the main thread so the callbacks can touch views.
        Network.appApi.logout(Utils.getAndroidID())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>() {
                override fun onSuccess(data: String) {
                    getPhoneInfo()
                    // Stopping downloads runs on an IO thread in an Observable that never emits,
                    // so it does not block the UI cleanup below it.
                    Observable.create<Any> {
                        DownloadManager.getInstance().stopAll()
                    }
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                    // Local session data and the match database are reset before the logout event
                    // is posted, so receivers of the event see the logged-out state.
                    AppData.getInstance().logout()
                    MatchDataBase.reset()
                    EventUtils.postEvent("event_logout_success")
                    finish()
                }

                override fun onFail(msg: String) {
                    binding.btnLogout.setEnabled(true)
                }
            })
    }

    private fun getPhoneInfo() {
        if (!AppData.getInstance().isOneKeyLoginEnable()) {
            OneKeyManager.getPhoneInfo()
        }
    }

    private fun clearCache() {
        AlertDialog.Builder(getContext())
            .setMessage("是否清空缓存?")
            .setPositiveButton("确定") { _, _ ->
                cache.clearAppCache()
                // Reads the size again after clearing so the label shows the new value.
                binding.tvCache.text = cache.getCacheSize()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass: a cancelled child screen or a different request code leaves this
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            finish()
        }
    }

}
