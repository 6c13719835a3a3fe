/*
 * Runs a carrier one-tap login and turns the returned token into an app session, as a base
 * activity for login screens. initOneClickLogin registers a token listener with OneKeyManager,
 * builds the auth page UI with an extra button, and opens the page. A token goes to
 * oneClickLogin(token), which calls the login API on the IO dispatcher and hands a result to
 * onLoginSuccess to store user data, set RESULT_OK and close. Several cancel and failure paths
 * call showView, an empty hook that subclasses override to reveal their own login form. A ShanYan
 * SDK path follows the same pattern, and setProtocol builds clickable agreement links for a
 * TextView.
 */
package com.quavonex.main.ui.login

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.CLCustomViewSetting
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavonex.common.BaseInputActivity
import com.quavonex.common.app.AppData
import com.quavonex.common.getResponseData
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.RSAUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.course.ui.download.DownloadManager
import com.quavonex.main.R
import com.quavonex.main.app.OneKeyManager
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.LoginData
import com.quavonex.main.ui.privacyPolicy
import com.quavonex.main.ui.userAgreement
import com.quavonex.main.ui.mine.information.SubmitInformationActivity
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.TokenResultListener
import com.tencent.bugly.crashreport.CrashReport

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseLoginActivity : BaseInputActivity() {

    /**
     * Read from AppData in onCreate and sent with the one-tap login request; before onCreate it is
     * empty.
     */
    protected var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = AppData.getInstance().deviceId
    }

    /**
     * Entry point that subclasses call to start one-tap login; it delegates to initAliLogin, which
     * opens the auth page as its last step.
     */
    protected fun initOneClickLogin() {
        initAliLogin()
    }

    private fun initAliLogin() {
        // The listener is registered before the UI config is set and before the page is opened at
        // the end, so callbacks from that page arrive here.
        OneKeyManager.setAuthListener(object : TokenResultListener {
            override fun onTokenSuccess(result: String?) {
                Log.d("ccc", "BaseLoginActivity.onTokenSuccess: $result")
                try {
                    // The result is read as a flat string map, and only its code and token fields
                    // are used.
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    val gsonMap = Gson().fromJson<Map<String, String>>(result, type)
                    // A token is taken only when the code field is exactly 600000; any other code
                    // leaves the auth page as it is and just hides loading below.
                    if (gsonMap["code"] == "600000") {
                        val token = gsonMap["token"]
                        if (token != null) {
                            oneClickLogin(token)
                        } else {
                            OneKeyManager.quitLoginPage()
                            showView()
                        }
                    }
                } catch (e: Exception) {
                    // A result that fails to parse throws into this catch; the exception is only
                    // printed, and hideLoading still runs.
                    e.printStackTrace()
                }
                // Runs as soon as the login request has been launched, not after it finishes,
                // because oneClickLogin(token) returns once its coroutine starts.
                hideLoading()
            }

            override fun onTokenFailed(result: String?) {
                Log.e("ccc", "BaseLoginActivity.onTokenSuccess: $result")
                OneKeyManager.quitLoginPage()
                // This is a substring match on the raw JSON, so it only hits the exact text
                // "code":"700000" with no spaces. That case closes the activity without the
                // fallback; every other failure shows the fallback and hides loading.
                if (result?.contains("\"code\":\"700000\"") == true){
                    close()
                }else {
                    showView()
                    hideLoading()
                }
            }
        })
        // The flag is set to true after a successful one-tap login, so the privacy checkbox starts
        // unchecked the first time and checked on later visits.
        val isPrivacyState = DataStore.getBoolean("sp_key_one_key_login_state", false)
        val colorTheme = ContextCompat.getColor(getContext(), R.color.colorTheme)
        val authUIConfig = AuthUIConfig.Builder()
            .setLightColor(true)
            .setNavColor(Color.WHITE)
            .setNavText("")
            .setNavReturnImgDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_close))
            .setNavReturnImgHeight(40)
            .setNavReturnImgWidth(40)
            .setLogoImgDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_logo))
            .setLogoWidth(127)
            .setLogoHeight(88)
            .setNumFieldOffsetY(188)
            .setNumberSizeDp(24)
            .setSloganOffsetY(218)
            .setSloganTextSizeDp(12)
            .setLogBtnBackgroundDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.theme_color_with_corner_24dp
                )
            )
            .setLogBtnOffsetY(288)
            .setLogBtnMarginLeftAndRight(16)
            .setSwitchAccHidden(true)
            .setAppPrivacyOne("《用户协议》", userAgreement)
            .setAppPrivacyTwo("《隐私政策》", privacyPolicy)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPrivacyTextSizeDp(12)
            .setUncheckedImgDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.ic_privacy_unchecked
                )
            )
            .setCheckedImgDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.ic_privacy_checked
                )
            )
            .setAppPrivacyColor(Color.parseColor("#1D2023"), Color.parseColor("#1D2023"))
            .setPrivacyOperatorColor(colorTheme)
            .setPrivacyOneColor(colorTheme)
            .setPrivacyTwoColor(colorTheme)
            .setPrivacyState(isPrivacyState)
            .setPrivacyConectTexts(arrayOf("和", "、"))
            .setPrivacyBefore("同意")
            .setPrivacyEnd("并授权" + AppUtils.getAppName() + "获得本机号码")
            .setWebNavColor(Color.WHITE)
            .setWebNavTextColor(Color.parseColor("#1D2023"))
            .create()
        OneKeyManager.setAuthUIConfig(authUIConfig)

        // The extra button spans the full width and sits 360 dp below the top, for example 1080 px
        // on a screen with density 3.0.
        val otherLoginButton =
            View.inflate(getContext(), R.layout.other_login_button, null).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as FrameLayout.LayoutParams).topMargin = SizeUtils.dp2px(360f)
            }
        OneKeyManager.addCustomView(AuthRegisterViewConfig.Builder().apply {
            setView(otherLoginButton)
            // Tapping the button leaves the one-tap page and lets the subclass show its other
            // login form.
            setCustomInterface {
                OneKeyManager.quitLoginPage()
                showView()
            }
        }.build())
        // Called last so that the listener, the UI config and the custom view above are all in
        // place when the page appears.
        OneKeyManager.oneClickLogin(this)

    }

    /**
     * ShanYan version of the same flow: it reads the same privacy flag, builds the page theme,
     * sets it on the SDK, and then opens the page through oneClickLogin().
     */
    private fun initShanYanLogin() {
        val isPrivacyState = DataStore.getBoolean("sp_key_one_key_login_state", false)
        // The dialog theme size is given in dp by dividing screen pixels by density; for example,
        // 1080 px / 3.0 gives 360 dp wide.
        val uiConfig = ShanYanUIConfig.Builder()
            .setNavText("")
            .setNavReturnImgPath(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.ic_login_close
                )
            )
            .setNavReturnBtnWidth(40)
            .setNavReturnBtnWidth(40)
            .setLogoImgPath(ContextCompat.getDrawable(getContext(), R.drawable.ic_login_logo))
            .setLogoWidth(127)
            .setLogoHeight(88)
            .setLogoOffsetY(0)
            .setNumFieldOffsetY(152)
            .setSloganOffsetY(176)
            .setLogBtnImgPath(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.theme_color_with_corner_24dp
                )
            )
            .setLogBtnOffsetY(256)
            .addCustomView(getCustomView())
            .setPrivacyState(isPrivacyState)
            .setAppPrivacyOne("用户协议", userAgreement)
            .setAppPrivacyTwo("隐私政策", privacyPolicy)
            .setPrivacyText("同意", "和", "、", "", "并授权" + AppUtils.getAppName() + "获得本机号码")
            .setAppPrivacyColor(
                Color.parseColor("#FF1C2022"),
                ContextCompat.getColor(this, R.color.colorTheme)
            )
            .setDialogTheme(
                true,
                (ScreenUtils.getScreenWidth() /
                        ScreenUtils.getScreenDensity()).toInt(),
                (ScreenUtils.getScreenHeight() /
                        ScreenUtils.getScreenDensity()).toInt(),
                0,
                0,
                true
            )
            .build()

        // The theme is set before openLoginAuth runs in oneClickLogin(), so the page opens with
        // this config.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
            uiConfig,
            null
        )

        oneClickLogin()
    }

    /**
     * Builds the "other login" text button for the ShanYan page. It is 46 dp tall, has 47 dp side
     * margins, sits 320 dp from the top, and calls showView when tapped.
     */
    private fun getCustomView(): CLCustomViewSetting {
        return CLCustomViewSetting().apply {
            val tv = TextView(this@BaseLoginActivity).apply {
                text = "其他方式登录"
                gravity = Gravity.CENTER
                height = SizeUtils.dp2px(46f)
                setTextColor(ContextCompat.getColor(this@BaseLoginActivity.getContext(), R.color.primary_text_color))
                setBackgroundResource(R.drawable.other_login_bg)
            }
            setView(tv)
            setFinish(true)
            setMargins(SizeUtils.dp2px(47f), SizeUtils.dp2px(320f), SizeUtils.dp2px(47f), 0)
            setShanYanCustomInterface { _, _ ->
                showView()
            }
        }
    }

    /**
     * 一键登录未完成时显示其他登录方式
     */
    protected open fun showView() {}

    /**
     * The first callback reports whether the page opened, and the second reports the outcome of
     * the user's login attempt on it.
     */
    private fun oneClickLogin() {
        OneKeyLoginManager.getInstance().openLoginAuth(false, { code, _ ->
            if (code != 1000) {
                OneKeyLoginManager.getInstance().finishAuthActivity()
                showView()
            }
            hideLoading()
        }) { code, result ->
            when (code) {
                // On 1000, the result JSON is parsed into TokenResult and its token goes to the
                // same server login as the other path.
                1000 -> {
                    val json = Gson().fromJson(result, TokenResult::class.java)
                    oneClickLogin(json.token)
                }
                // 1011 closes both the SDK page and this activity, with no fallback shown.
                1011 -> {
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                    close()
                }
                else -> {
                    // Any other code only shows a toast; the SDK page is not closed here.
                    ToastUtil.showToast("一键登录失败，请使用密码登录")
                }
            }
        }
    }

    /**
     * Exchanges a carrier token for an app session. The device model and Android ID are read
     * before the coroutine starts, the request runs on Dispatchers.IO, and the result is handled
     * back on Main.
     */
    private fun oneClickLogin(token: String) {

        val deviceModel = DeviceUtils.getModel()
        val androidID = Utils.getAndroidID()
        lifecycleScope.launch(Dispatchers.IO) {
            // On failure the message is shown in a toast, and both the ShanYan page and this
            // activity are closed.
            val loginData = getResponseData(onFail = { _, msg ->
                ToastUtil.showShort(msg)
                OneKeyLoginManager.getInstance().finishAuthActivity()
                close()
            }) {
                Network.loginApi.oneClickLogin(
                    token,
                    RSAUtil.encrypt("android"),
                    deviceId,
                    deviceModel,
                    androidID
                )
            }
            withContext(Dispatchers.Main) {
                // A null result ends here without changing stored state, so only a completed login
                // sets the flag below.
                if (loginData == null) {
                    return@withContext
                }
                // Stored so that both init paths start the privacy checkbox checked on the next
                // visit.
                DataStore.putBoolean("sp_key_one_key_login_state", true)
                AppData.getInstance().username = loginData.userInfo!!.username
                onLoginSuccess(loginData)
            }
        }

    }

    /**
     * Makes both agreement titles in the fixed text clickable and gives them the theme color. The
     * first '《' is at index 0 and '及' is at index 6. So the user-agreement span covers [0, 6),
     * '《用户协议》', and the privacy span covers [7, 13), '《隐私政策》', where 13 is the text length.
     * Changing the text means these bounds must change too.
     */
    fun setProtocol(textView: TextView) {
        var span: SpannableString
        val textStr = "《用户协议》及《隐私政策》"
        span = SpannableString(textStr)
        var startIndex: Int = -1
        var endIndex: Int = -1
        for ((i, c) in textStr.withIndex()) {
            if (c == '《') {
                startIndex = i
                break
            }
        }
        for ((i, c) in textStr.withIndex()) {
            if (c == '及') {
                endIndex = i
                break
            }
        }
        span.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                ProtocolWebViewActivity.start(this@BaseLoginActivity, "用户协议", userAgreement)
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置前景色
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTheme)),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        span.setSpan(object : ClickableSpan() {
            override fun onClick(v: View) {
                ProtocolWebViewActivity.start(this@BaseLoginActivity, "隐私政策", privacyPolicy)
            }
        }, endIndex + 1, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTheme)),
            endIndex + 1,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //激活点击事件
        textView.movementMethod = LinkMovementMethod.getInstance()

        //设置内容
        textView.text = span
    }

    /**
     * Shared success path for both SDK flows and for subclasses. User data is stored first, then
     * DownloadManager is reset and re-initialized and the login event is posted. RESULT_OK is set
     * before close() finishes the activity, so the caller receives it.
     */
    protected fun onLoginSuccess(data: LoginData) {
        saveLoginData(data)
        DownloadManager.getInstance().reset()
        DownloadManager.getInstance().init()
        EventUtils.postEvent("event_login_success")
        setResult(Activity.RESULT_OK)
        // When the login data asks for it, the profile screen is started on top; this activity
        // still closes afterwards.
        if (data.jumpSubmitProfile()) {
            SubmitInformationActivity.start(this)
        }
        // Both SDK pages are closed, because either flow may have led here.
        OneKeyLoginManager.getInstance().finishAuthActivity()
        OneKeyManager.quitLoginPage()
        close()
    }

    /**
     * A missing school id is stored as -1, and a missing username gives Bugly an empty user id.
     */
    private fun saveLoginData(data: LoginData) {
        CrashReport.setUserId(data.userInfo?.username ?: "")
        DataStore.putInt("user_id", data.userInfo!!.id)
        DataStore.putString("sp_key_nickname", data.userInfo!!.nickname)
        DataStore.putString("sp_key_user_avatar", data.userInfo!!.avatar)
        AppData.getInstance().schoolId = data.userInfo?.schoolId ?: -1
    }

    /**
     * finish is posted to the decor view with a 1 ms delay, so it runs on a later main-thread pass
     * rather than inside the calling callback. This lets the rest of that callback complete first.
     */
    internal fun close() {
        window.decorView.postDelayed({
            this.finish()

        }, 1)
    }
}
