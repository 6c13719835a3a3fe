/*
 * Shows a sign-up form for a mobile number, a six-digit verification code and a 6 to 16 character
 * password. Each field's text listener sets that field's error and then recomputes whether the
 * register button is enabled. Requesting a code encrypts the number with RSAUtil, calls the common
 * API, and on success starts a 60-second countdown that keeps the code button disabled until it
 * ends; onDestroy cancels that timer. Registering re-checks the fields, hashes the password and,
 * on a non-null response, returns RESULT_OK to the caller and closes.
 */
package com.quavonex.main.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.getResponseData
import com.quavonex.common.util.MD5Util
import com.quavonex.common.util.RSAUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.main.R
import com.quavonex.main.databinding.ActivityRegisterBinding
import com.quavonex.main.network.Network
import com.quavonex.main.ui.BaseActivity
import com.quavonex.main.ui.privacyPolicy
import com.quavonex.main.ui.userAgreement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setListener, since every listener and callback reads views
     * through it.
     */
    lateinit var binding: ActivityRegisterBinding
    /**
     * Null until the first successful code request; kept so onDestroy can cancel the countdown.
     */
    private var timer: CountDownTimer? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // The error is cleared first so a valid number removes a previous message before the
        // format check runs.
        binding.etMobile.textChanges(500) {
            binding.mobileLayout.error = ""
            if (!Utils.isMobile(it)) {
                binding.mobileLayout.error = "请输入正确格式的手机号"
            }
            changeButtonState()
        }

        binding.etVerifyCode.textChanges(500) {
            binding.verifyCodeLayout.error = ""
            if (it.length != 6) {
                binding.verifyCodeLayout.error = "请输入6位数字验证码"
            }
            changeButtonState()
        }
        binding.etPassword.textChanges(500) {
            binding.passwordLayout.error = ""
            if (it.length !in 6..16) {
                binding.passwordLayout.error = "密码长度请设置在6-16位之间"
            }
            changeButtonState()
        }
        // Removes spaces and CJK ideographs from password input
        binding.etPassword.filters = arrayOf(InputFilter.LengthFilter(16), object : InputFilter {
            // A lone space becomes empty, and any source containing spaces is returned with them
            // removed. Otherwise each CJK ideograph becomes a space and spaces at both ends are
            // trimmed, so "ab中" yields "ab" and "中" yields "".
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence {
                if (TextUtils.equals(source, " ")) return ""
                if (source != null && source.contains(" ")) return source.toString()
                    .replace(" ", "")
                var ret = source?.toString() ?: ""
                ret.toCharArray().forEach {
                    if (it.code in 0x4E00..0x9FFF) {
                        ret = ret.replace(it, ' ')
                    }
                }
                return ret.trim(' ')
            }

        })

        // Clicks are throttled to a 1000 ms window, which limits repeated code requests and
        // register submissions from quick taps.
        binding.btnGetCode.throttleFirstClick(1000) { getVerifyCode() }
        binding.btnRegister.throttleFirstClick(1000) { register() }
        setProtocol(binding.tvUserProtocol)
    }

    private fun setProtocol(textView: TextView) {
        val text = "《用户协议》及《隐私政策》"
        // In this text the first 《 is at index 0 and 及 is at index 6, so the span [0, 6) covers
        // 《用户协议》.
        val agreementStart = text.indexOfFirst { it == '《' }
        val agreementEnd = text.indexOf("及")
        val agreement = SpannableString(text)
        agreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolWebViewActivity.start(this@RegisterActivity, "用户协议", userAgreement)
            }
        }, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTheme)),
            agreementStart,
            agreementEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Starting one past 及 gives [7, 13), which covers 《隐私政策》 up to the end of the 13-character
        // text.
        val privateStart = agreementEnd + 1
        val privateEnd = text.length
        agreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ProtocolWebViewActivity.start(this@RegisterActivity, "隐私政策", privacyPolicy)
            }
        }, privateStart, privateEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTheme)),
            privateStart,
            privateEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
        // neither page would open.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = agreement
    }

    /**
     * Applies the same rules as the three text validators, so the button is enabled only when the
     * number passes Utils.isMobile, the code has exactly 6 characters and the password has 6 to
     * 16.
     */
    private fun changeButtonState() {
        val verifyCode = binding.etVerifyCode.text ?: ""
        val password = binding.etPassword.text ?: ""
        binding.btnRegister.isEnabled =
            (Utils.isMobile(binding.etMobile.text) && verifyCode.length == 6
                    && password.length in 6..16)
    }


    private fun getVerifyCode() {
        val mobile: String = binding.etMobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            binding.mobileLayout.error = "请输入手机号"
            return
        }
        if (!Utils.isMobile(mobile)) {
            binding.mobileLayout.error = "请输入正确格式的手机号"
            return
        }
        // Disabled before the request so a second tap cannot send another code; it is re-enabled
        // by onFail or when the countdown finishes.
        binding.btnGetCode.isEnabled = false
        val param: String = RSAUtil.encrypt(mobile)
        // The network call runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            getResponseData<Any>(onFail = { code, message ->
                binding.btnGetCode.isEnabled = true
                ToastUtil.showShort(message)
            }, onSuccess = {
                ToastUtil.showShort("验证码已发送")
                startCountDown()
            }) {
                Network.commonApi.getVerifyCode(param, 4)
            }
        }
    }

    private fun register() {
        KeyboardUtils.hideSoftInput(this)
        // The number doubles as the username and is sent in three argument positions of the
        // register call.
        val username = binding.etMobile.text.toString()
        val password = binding.etPassword.text.toString()
        if (TextUtils.isEmpty(username)) {
            binding.mobileLayout.error = "手机号不能为空"
            return
        }
        val verifyCode = binding.etVerifyCode.text.toString()
        if (TextUtils.isEmpty(verifyCode)) {
            binding.verifyCodeLayout.error = "验证码不能为空"
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding.passwordLayout.error = "密码不能为空"
            return
        }
        // This repeats the button rule because the checks here run on each tap, even after the
        // text listeners have already validated.
        if (password.length < 6 || password.length > 16) {
            binding.passwordLayout.error = "密码长度请设置在6-16位之间"
            return
        }
        binding.btnRegister.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            // Failure codes 1008 and 1031 are shown on the mobile and verification-code fields;
            // every failure also shows a toast.
            val data = getResponseData<Any?>(onFail = { code, message ->
                if (code == 1008) {
                    binding.mobileLayout.error = message
                }
                if (code == 1031) {
                    binding.verifyCodeLayout.error = message
                }
                ToastUtil.showToast(message)
            }) {
                Network.loginApi.register(
                    username,
                    MD5Util.shaEncrypt(password),
                    username,
                    username,
                    verifyCode
                )
            }
            // setResult and finish are called on the main thread, and only when the response data
            // is non-null.
            withContext(Dispatchers.Main) {
                if (data != null) {
                    ToastUtil.showToast("注册成功")
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    fun startCountDown() {
        // 60 000 ms with 1 000 ms ticks; with millisUntilFinished at 59 000, integer division
        // shows 59.
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = StringUtil.format(
                    "%d秒后重新获取",
                    millisUntilFinished / 1000
                )
            }

            // Re-enabling here is the only path back to a usable code button after a successful
            // request.
            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "重新获取"
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks from writing to the button after the activity is destroyed.
        timer?.cancel()
    }
}
