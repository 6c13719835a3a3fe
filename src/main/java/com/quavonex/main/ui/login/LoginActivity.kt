/*
 * Runs phone-number and SMS-code login. onCreate either starts the base class's one-tap flow
 * behind a loading indicator or calls showView, which inflates the layout, restores the agreement
 * checkbox and saved username, and wires the listeners. Requesting a code sends the encrypted
 * number on an IO coroutine and, on success, starts a 60-second countdown. Login sends the number,
 * code and device identifiers and hands non-null data to onLoginSuccess. The countdown timer is
 * shared with onDestroy, which cancels it.
 */
package com.quavonex.main.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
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
import com.quavonex.main.network.model.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/login/login")
class LoginActivity : BaseLoginActivity() {

    /**
     * Assigned only in showView; reading it earlier throws UninitializedPropertyAccessException,
     * so every listener and callback relies on showView having run.
     */
    private lateinit var binding: ActivityCodeLoginBinding

    /**
     * Kept so onDestroy can cancel the countdown; each startCountDown call replaces it.
     */
    private var timer: CountDownTimer? = null

    // 密码登录成功后关闭当前页面
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppData.getInstance().isOneKeyLoginEnable) {
            showLoading()
            initOneClickLogin()
        } else {
            showView()
        }
    }

    override fun showView() {
        binding = ActivityCodeLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The agreement state gates the login button, which starts enabled only if a past
        // successful login stored true under this key.
        val isChecked = DataStore.getBoolean("sp_key_login_is_checked", false)
        binding.checkbox.isChecked = isChecked
        binding.btnLogin.isEnabled = isChecked

        val account = AppData.getInstance().username
        if (!TextUtils.isEmpty(account)) {
            binding.etMobile.setText(account)
        }

        setListener()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        textChanges(binding.etMobile) {
            binding.accountLayout.error = ""
            // Runs on every edit, so the error always reflects the current text.
            if (!Utils.isMobile(it)) {
                binding.accountLayout.error = "请输入正确格式的手机号"
            }
        }

        textChanges(binding.etVerifyCode) {
            binding.verifyCodeLayout.error = ""
            if (it.length != 6) {
                binding.verifyCodeLayout.error = "请输入6位数字验证码"
            }
        }

        binding.btnGetCode.setOnClickListener { getVerifyCode() }

        binding.tvPasswordLogin.setOnClickListener {
            PasswordLoginActivity.start(this, launcher)
        }

        binding.btnLogin.setOnClickListener {
            login()
        }

        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            binding.btnLogin.isEnabled = isChecked
        }

        setProtocol(binding.tvUserProtocol)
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

        // Disabled first to block repeated requests; onFail re-enables it, or after a successful
        // send the countdown's onFinish does.
        binding.btnGetCode.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            // Only this request encrypts the number; login sends it as typed.
            val encryptMobile = RSAUtil.encrypt(mobile)

            getResponseData(
                requestBlock = { Network.commonApi.getVerifyCode(encryptMobile, 1) },
                onFail = { _, msg ->
                    binding.btnGetCode.isEnabled = true
                    ToastUtil.showShort(msg)
                },
                onSuccess = {
                    ToastUtil.showShort("验证码已发送")
                    startCountDown()
                }
            )
        }
    }

    private fun login() {
        // Repeats the field checks because the button can be tapped while field errors are
        // showing.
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
        val verifyCode = binding.etVerifyCode.text.toString()
        val deviceModel = DeviceUtils.getModel()

        // 暂时禁用登录按钮
        binding.btnLogin.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            val loginData = getResponseData(
                requestBlock = {
                    Network.loginApi.codeLogin(
                        mobile,
                        verifyCode,
                        "android",
                        AppData.getInstance().deviceId,
                        deviceModel,
                        Utils.getAndroidID()
                    )
                },
                onFail = { code, msg ->
                    if (code == 1031) {
                        // Server code 1031 is shown inline under the code field; any other failure
                        // becomes a toast.
                        binding.verifyCodeLayout.error = "验证码错误或已失效"
                    } else {
                        ToastUtil.showShort(msg)
                    }
                }
            )
            // loginData is nullable; the button is re-enabled in both cases, and only non-null
            // data saves the checkbox flag and username.
            withContext(Dispatchers.Main) {
                // 启用登录按钮
                binding.btnLogin.isEnabled = true
                loginData?.let {
                    // Storing true means the next visit opens with the agreement checked and the
                    // button enabled.
                    DataStore.putBoolean("sp_key_login_is_checked", true)
                    AppData.getInstance().username = mobile
                    onLoginSuccess(it)
                }
            }
        }
    }

    fun startCountDown() {
        // Runs 60 000 ms with 1 000 ms ticks; integer division turns, for example, 45 300 ms
        // remaining into 45 on the label.
        timer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = StringUtil.format("%d秒后重新获取", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "重新获取"
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks from writing to the binding after the activity is gone; timer stays
        // null if no code was ever sent.
        timer?.cancel()
    }
}
