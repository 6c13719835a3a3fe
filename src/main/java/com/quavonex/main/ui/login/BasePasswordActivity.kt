/*
 * Runs a password-reset form with a phone number, a verification code, a new password and its
 * confirmation. Debounced text listeners show inline errors as the user types. The code button
 * sends the RSA-encrypted number with `type`; after a successful send it starts a 60-second
 * countdown before the button can be used again. The confirm button checks every field again, then
 * calls forgetPassword on an IO coroutine and switches to the main thread for the result.
 * Subclasses may set `type` and override onSuccess, and onDestroy cancels any running countdown.
 */
package com.quavonex.main.ui.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.getResponseData
import com.quavonex.common.util.RSAUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.common.util.MD5Util
import com.quavonex.main.databinding.ActivityResetPasswordBinding
import com.quavonex.main.network.Network
import com.quavonex.main.ui.PasswordInputFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BasePasswordActivity : BaseActivity() {
    protected lateinit var binding: ActivityResetPasswordBinding
    /**
     * Sent as the last argument of both getVerifyCode and forgetPassword, so a subclass must set
     * it before either button is pressed.
     */
    protected var type = 4
    /**
     * Kept so onDestroy can cancel the countdown; each startCountDown call replaces this
     * reference.
     */
    private var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
    }
    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.etMobile.textChanges(500) {
            // Cleared first so that a valid number leaves no earlier message behind.
            binding.mobileLayout.error = ""
            if (!Utils.isMobile(it)) binding.mobileLayout.error = "请输入正确格式的手机号"
            changeButtonState()
        }
        binding.etVerifyCode.textChanges(500) {
            binding.verifyCodeLayout.error = ""
            if (it.length != 6) binding.verifyCodeLayout.error = "请输入6位数字验证码"
            changeButtonState()
        }
        binding.etPassword.textChanges(100) {
            // The check runs only at exactly 8 characters, the most the LengthFilter allows, so
            // partial input gets no error. Deleting below 8 keeps whatever error was last set.
            if (it.length == 8) {
                if (!Utils.isValidPassword(it)) binding.passwordLayout.error =
                    "请输入大小写字母+数字组合的8位数密码" else binding.passwordLayout.error = ""
            }
            changeButtonState()
        }
        binding.etPassword.filters =
            arrayOf(InputFilter.LengthFilter(8), PasswordInputFilter())
        binding.etConfirmPassword.textChanges(100) {
            if (it.length == 8) {
                // Compares against the password text at this moment; changing the first field
                // afterwards does not re-run this check, but confirm() still catches a mismatch.
                if (it != binding.etPassword.text.toString()) binding.confirmPasswordLayout.error =
                    "两次输入的密码不一致" else binding.confirmPasswordLayout.error = ""
            }
            changeButtonState()
        }
        binding.etConfirmPassword.filters =
            arrayOf(InputFilter.LengthFilter(8), PasswordInputFilter())
        binding.btnGetCode.throttleFirstClick(1000) {
            getVerifyCode()
        }
        binding.btnConfirm.throttleFirstClick(1000) { confirm() }
    }
    private fun changeButtonState() {
    }
    private fun getVerifyCode() {
        val mobile = binding.etMobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            binding.mobileLayout.error = "请输入手机号"
            return
        } else if (!Utils.isMobile(mobile)) {
            binding.mobileLayout.error = "请输入正确格式的手机号"
            return
        }
        // Disabled while the request is in flight. onFail turns it back on; after a success only
        // the countdown's onFinish re-enables it.
        binding.btnGetCode.isEnabled = false
        val encryptMobile = RSAUtil.encrypt(mobile)
        lifecycleScope.launch(Dispatchers.IO) {
            getResponseData(
                onFail = { type, msg ->
                    binding.btnGetCode.isEnabled = true
                    ToastUtil.showShort(msg)
                },
                onSuccess = {
                    ToastUtil.showShort("验证码已发送")
                    startCountDown()
                }) {
                Network.commonApi.getVerifyCode(encryptMobile, type)
            }
        }
    }
    /**
     * Checks run in order: mobile, code, password, confirmation. Only the first failing field gets
     * an error before returning. The mobile number is only checked for emptiness here, not for
     * format.
     */
    private fun confirm() {
        KeyboardUtils.hideSoftInput(this)
        val mobile = binding.etMobile.text.toString()
        val password = binding.etPassword.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            binding.mobileLayout.error = "手机号不能为空"
            return
        }
        val verifyCode = binding.etVerifyCode.text.toString()
        if (TextUtils.isEmpty(verifyCode)) {
            binding.verifyCodeLayout.error = "验证码不能为空"
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding.passwordLayout.error = "请输入大小写字母+数字组合的8位数密码"
            return
        } else if (!Utils.isValidPassword(password)) {
            binding.passwordLayout.error = "请输入大小写字母+数字组合的8位数密码"
            return
        }
        val confirmPassword = binding.etConfirmPassword.text.toString()
        if (TextUtils.isEmpty(confirmPassword)) {
            binding.confirmPasswordLayout.error = "密码不能为空"
            return
        } else if (password != confirmPassword) {
            binding.confirmPasswordLayout.error = "两次输入的密码不一致"
            return
        }
        // Turned back on from the main-thread block below, whether or not the request succeeded.
        binding.btnConfirm.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            val data = getResponseData(onFail = { type, msg ->
                ToastUtil.showShort(msg)
            }) {
                Network.loginApi.forgetPassword(
                    phone = mobile,
                    code = verifyCode,
                    password = MD5Util.shaEncrypt(password),
                    useType = type
                )
            }
            withContext(Dispatchers.Main) {
                // onSuccess runs only when getResponseData returns a non-null result.
                if (data != null) {
                    onSuccess()
                }
                binding.btnConfirm.isEnabled = true
            }
        }
    }
    /**
     * Does nothing by default; subclasses override it to react after a completed reset.
     */
    open fun onSuccess() {}
    private fun startCountDown() {
        // Runs 60000 ms in 1000 ms ticks. Whole seconds come from integer division, so 59400 ms
        // left shows 59.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = StringUtil.format("%d秒后重新获取", millisUntilFinished / 1000)
            }
            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "重新获取"
            }
        }.start()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops later ticks from writing to binding after the activity is destroyed.
        timer?.cancel()
    }
}
