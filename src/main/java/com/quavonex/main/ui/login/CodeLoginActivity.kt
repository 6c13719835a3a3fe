/*
 * Runs a login screen where the user signs in with a mobile number and a six-digit code sent by
 * SMS. onCreate restores the agreement checkbox and the last username, then setListener wires
 * inline validation and the buttons. getVerifyCode validates the number, sends it encrypted, and
 * on success starts a 60-second countdown that keeps the code button disabled. login sends the
 * number, code and device details, then updates the UI on the main thread and hands the result to
 * onLoginSuccess. The shared timer field lets onDestroy cancel a running countdown.
 */
package com.quavonex.main.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.getResponseData
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.RSAUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.main.databinding.ActivityCodeLoginBinding
import com.quavonex.main.network.Network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CodeLoginActivity : BaseLoginActivity() {
    private var timer: CountDownTimer? = null
    lateinit var binding: ActivityCodeLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCodeLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // In this class the flag is written true only after a successful login, so on a first
        // visit the login button stays disabled until the checkbox is ticked.
        val b = DataStore.getBoolean("sp_key_login_is_checked", false)
        binding.btnLogin.isEnabled = b
        binding.checkbox.isChecked = b
        setListener()
        val username = AppData.getInstance().username
        if (!TextUtils.isEmpty(username)) {
            binding.etMobile.setText(username)
        }
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener({ this.finish() })
        textChanges(binding.etMobile) {
            // Clearing first lets a later valid entry remove an old message; "138" keeps the error
            // until the number passes Utils.isMobile.
            binding.accountLayout.error = ""
            if (!Utils.isMobile(it)) {
                binding.accountLayout.error = "请输入正确格式的手机号"
            }
        }
        textChanges(binding.etVerifyCode) {
            binding.verifyCodeLayout.error = ""
            // Only the length is checked here, so any input other than six characters shows the
            // error, whether it is five digits or seven.
            if (it.length != 6) {
                binding.verifyCodeLayout.error = "请输入6位数字验证码"
            }
        }
        binding.btnGetCode.setOnClickListener { getVerifyCode() }
        binding.btnLogin.setOnClickListener { login() }
        binding.tvPasswordLogin.setOnClickListener {
            finish()
        }
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateBtStatus()
        }
        setProtocol(binding.tvUserProtocol)
    }

    private fun updateBtStatus() {
        binding.btnLogin.isEnabled = binding.checkbox.isChecked
    }

    private fun getVerifyCode() {
        KeyboardUtils.hideSoftInput(this)
        val mobile = binding.etMobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            binding.accountLayout.error = "请输入手机号"
            return
        }

        if (!Utils.isMobile(mobile)) {
            binding.accountLayout.error = "请输入正确格式的手机号"
            return
        }

        // Disabled before the request so repeated taps cannot send several codes; it comes back on
        // failure, or when the countdown ends after a success.
        binding.btnGetCode.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            // Only this request encrypts the number with RSAUtil; login passes the plain mobile
            // string.
            val encrypt = RSAUtil.encrypt(mobile)
            getResponseData(onFail = { _, msg ->
                binding.btnGetCode.isEnabled = true
                ToastUtil.showShort(msg)
            }, onSuccess = {
                ToastUtil.showShort("验证码已发送")
                startCountDown()
            }) {
                Network.commonApi.getVerifyCode(encrypt, 1)
            }
        }
    }

    private fun login() {
        // Login checks the code only for emptiness, not for its six-character length.
        if (!Utils.isMobile(binding.etMobile.text)) {
            ToastUtil.showShort("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(binding.etVerifyCode.text)) {
            ToastUtil.showShort("请输入验证码")
            return
        }
        KeyboardUtils.hideSoftInput(activity)

        val mobile = binding.etMobile.text.toString()
        val code = binding.etVerifyCode.text.toString()
        val name = DeviceUtils.getModel()
        // Disabled while the request runs and re-enabled on the main thread whatever the outcome,
        // so a failed attempt can be retried.
        binding.btnLogin.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            val result = getResponseData(onFail = { code, msg ->
                // 1031: the verification code is wrong or has expired
                if (code == 1031) {
                    binding.verifyCodeLayout.error = "验证码错误或已失效"
                } else {
                    ToastUtil.showShort(msg)
                }
            }) {
                Network.loginApi.codeLogin(
                    mobile,
                    code,
                    "android",
                    AppData.getInstance().deviceId,
                    name,
                    Utils.getAndroidID()
                )
            }
            withContext(Dispatchers.Main) {
                binding.btnLogin.isEnabled = true
                // A null result also reaches this branch after onFail has already shown its own
                // message.
                if (result == null) {
                    ToastUtil.showToast("数据有误")
                    return@withContext
                }
                // Stored so the next visit starts with the checkbox ticked and the login button
                // enabled.
                DataStore.putBoolean("sp_key_login_is_checked", true)
                AppData.getInstance().username = mobile
                onLoginSuccess(result)
            }
        }
    }

    fun startCountDown() {
        // Runs 60,000 ms in 1,000 ms ticks; with 45,300 ms left, 45300 / 1000 gives 45, shown as
        // "45秒后重新获取".
        timer = object : CountDownTimer(60 * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = StringUtil.format(
                    "%d秒后重新获取",
                    millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                // Re-enables requesting a new code only once the full minute has passed.
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "重新获取"
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to the views of a destroyed activity.
        timer?.cancel()
    }

    companion object {

        /**
         * Starting through the launcher lets the caller receive whatever result this activity
         * sets.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, CodeLoginActivity::class.java))
        }
    }
}
