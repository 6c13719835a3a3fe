/*
 * Wraps one PhoneNumberAuthHelper for one-tap phone login. The object's initializer builds the
 * helper on first use, passing the app context and a token listener that only logs. It then turns
 * on the helper's logger and configures it. Every public method forwards to that helper through a
 * null-safe call, so all of them do nothing if getInstance returned null. Callers shape the login
 * page with setAuthUIConfig and addCustomView, can swap the token listener with setAuthListener,
 * call getPhoneInfo to pre-fetch ahead of oneClickLogin, and close the page with quitLoginPage.
 */
package com.quavonex.main.app

import android.content.Context

import com.quavonex.common.app.AppData
import com.quavonex.common.util.Log
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener

object OneKeyManager {

    /**
     * This is nullable because the whole chain uses safe calls: if getInstance yields null, the
     * apply block is skipped and every method below becomes a no-op.
     */
    private val authHelper: PhoneNumberAuthHelper? =

        PhoneNumberAuthHelper.getInstance(
            AppData.getInstance().getContext(),
            object : TokenResultListener {
                override fun onTokenSuccess(str: String) {
                    Log.d("ccc", "PhoneNumberAuthHelper.getPhoneInfo: result = $str")
                }

                override fun onTokenFailed(str: String?) {
                    Log.e("ccc", "PhoneNumberAuthHelper.getPhoneInfo: result = $str")
                }
            }
        )?.apply {
            reporter?.setLoggerEnable(true)

            // 设置鉴权密钥
            setAuthSDKInfo("YOUR_AUTH_SDK_INFO")

            // 在初始化的时候设置
            prohibitUseUtdid()
        }

        /**
         * This replaces the listener passed to getInstance. Call it before oneClickLogin so the
         * new listener receives that call's token result instead of the logging-only default.
         */
        fun setAuthListener(l: TokenResultListener) {
            authHelper?.setAuthListener(l)
        }

        private fun onPhoneInfoResult(code: Int, result: String) {
            Log.d("ccc", "OneKeyLoginManager.getPhoneInfoStatus: code = $code")
            Log.d("ccc", "OneKeyLoginManager.getPhoneInfoStatus: result = $result")
            // Only result code 1022 turns one-key login on. Any other code leaves the stored flag
            // as it was.
            if (code == 1022) {
                AppData.getInstance().setOneKeyLoginEnable(true)
            }
        }

        /**
         * 预取号
         */
        fun getPhoneInfo() {
            // The flag is set before the pre-fetch starts, so it stays true whether the listener
            // below reports success or failure.
            AppData.getInstance().setOneKeyLoginEnable(true)
            authHelper?.accelerateLoginPage(2000, object : PreLoginResultListener {
                override fun onTokenSuccess(result: String?) {
                    Log.d("ccc", "PhoneNumberAuthHelper.getPhoneInfo: result = $result")
                }

                override fun onTokenFailed(result: String?, p1: String?) {
                    Log.e("ccc", "PhoneNumberAuthHelper.getPhoneInfo: result = $result")
                    Log.e("ccc", "PhoneNumberAuthHelper.getPhoneInfo: p1 = $p1")
                }
            })
        }

        fun setAuthUIConfig(config: AuthUIConfig){
            authHelper?.setAuthUIConfig(config)
        }
        fun addCustomView(config: AuthRegisterViewConfig) {
            authHelper?.addAuthRegistViewConfig("custom_view", config)
        }
        /**
         * 拉起授权页面
         */
        fun oneClickLogin(context: Context) {
            // The token is not returned here. It arrives later at whichever TokenResultListener is
            // currently set.
            authHelper?.getLoginToken(context,10000)
        }

        fun quitLoginPage() {
            authHelper?.quitLoginPage()
        }



    }
