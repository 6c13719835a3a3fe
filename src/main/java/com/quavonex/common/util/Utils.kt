/*
 * Groups app-wide helpers: a cached device identifier with fallbacks, input checks, click
 * debouncing, installed-app checks and ImmersionBar setup for the system bars. Every member is
 * stateless except the identifier cache, which getAndroidID fills lazily.
 */
package com.quavonex.common.util

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.quavonex.common.R

object Utils {

    /**
     * Filled on the first call that finds a non-empty value; while it stays empty, each call runs
     * the whole lookup again.
     */
    private var androidId: String? = null

    fun getAndroidID(): String {
        // Tries the Android ID first, then the unique device id, then the MAC address. If all
        // three are empty or null, it returns an empty string and the next call retries.
        if (androidId.isNullOrEmpty()) {
            androidId = DeviceUtils.getAndroidID()
            if (TextUtils.isEmpty(androidId))
                androidId = DeviceUtils.getUniqueDeviceId()
            if (TextUtils.isEmpty(androidId))
                androidId = DeviceUtils.getMacAddress()
            if (androidId == null)
                androidId = ""
        }
        return androidId ?: ""
    }

    fun isMobile(str: CharSequence?): Boolean {
        return RegexUtils.isMobileSimple(str)
    }

    /**
     * 验证8位数，大小写数字
     */
    private val regex: Regex = Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)[A-Za-z0-9]{8}$")

    /**
     * 验证8位数，大小写数字
     */
    fun isValidPassword(str: CharSequence?): Boolean {
        // A null input fails. "Abcdef12" passes, while "abcdef12" (no uppercase) and "Abcdef123"
        // (nine characters) fail the whole-string match.
        return if (str == null) false else regex matches str
    }

    /**
     * 防抖动
     */
    fun clickIsValid(v: View): Boolean {
        // Returns false if the same view was accepted within the last 600 ms, so a quick double
        // tap runs its action only once.
        return DebouncingUtils.isValid(v, 600)
    }

    /**
     * 已安装微信？
     */
    fun isWeChatInstalled(): Boolean {
        return isAppInstalled("com.tencent.mm")
    }

    fun isAppInstalled(pkgName: String): Boolean {
        return AppUtils.isAppInstalled(pkgName)
    }

    fun statusBarColor(activity: Activity, color: Int) {
        // Here color is a color resource id, the same kind as R.color.white. Content is laid out
        // below the bars rather than under them.
        ImmersionBar.with(activity)
            .fitsSystemWindows(true)
            .statusBarColor(color)
            .navigationBarColor(R.color.white)
            .init()
    }

    fun transparentStatusBar(activity: Activity, barViewId: Int) {
        // Content draws under a transparent status bar. The view with barViewId is given the bar's
        // height, so the layout below it is not covered, and the status icons are drawn light.
        ImmersionBar.with(activity)
            .fitsSystemWindows(false)
            //透明状态栏
            .transparentStatusBar()
            //设置View
            .statusBarView(barViewId)
            //状态栏使用浅色字体
            .statusBarDarkFont(false)
            //设置导航栏颜色
            .navigationBarColor(R.color.white)
            .init()
    }
}
