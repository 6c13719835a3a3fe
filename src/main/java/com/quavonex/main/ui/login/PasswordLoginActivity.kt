/*
 * Runs the password login screen: it restores the saved account, password and checkbox state,
 * checks the inputs as they are typed, and sends the login request off the main thread. The result
 * is handled back on the main thread. A successful login saves the credentials and the checkbox
 * flag, then either finishes through onLoginSuccess or, if the password fails the local format
 * check, clears the cookie and offers a password reset.
 */
package com.quavonex.main.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.getResponseData
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.MD5Util
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.main.databinding.ActivityPasswordLoginBinding
import com.quavonex.main.network.Network
import com.quavonex.main.network.model.LoginData
import com.quavonex.main.ui.PasswordInputFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PasswordLoginActivity : BaseLoginActivity() {
    companion object {
        /**
         * Launches through the caller's launcher, so the caller receives this activity's result.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, PasswordLoginActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPasswordLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This flag is only written as true after a successful login, so before the first login
        // the login button starts disabled until the box is ticked.
        val isChecked = DataStore.getBoolean("sp_key_login_is_checked", false)
        binding.btnLogin.isEnabled = isChecked
        binding.checkbox.isChecked = isChecked
        // Listeners and input filters are attached before the saved values are set, so the
        // restored password also passes through the length and character filters below.
        setListener()
        val userName = AppData.getInstance().username
        val password = DataStore.getString("sp_key_password", "")

        if (!TextUtils.isEmpty(userName)) {
            binding.etAccount.setText(userName)
        }
        if (!TextUtils.isEmpty(password)) {
            binding.etPassword.setText(password)
        }

    }


    fun setListener() {
        binding.ivBack.setOnClickListener { finish() }
        // The error is cleared and then set again on each edit, so it shows only while the text
        // fails Utils.isMobile.
        binding.etAccount.textChanges {
            binding.accountLayout.error = ""
            if (!Utils.isMobile(it)) {
                binding.accountLayout.error = "请输入正确格式的手机号"
            }
        }

        binding.etPassword.textChanges {
            binding.passwordLayout.error = ""
            if (TextUtils.isEmpty(it)) {
                binding.passwordLayout.error = "请输入密码"
            }
        }

        // Caps input at 16 characters; a longer pasted or restored value is cut by LengthFilter.
        binding.etPassword.filters = arrayOf(InputFilter.LengthFilter(16), PasswordInputFilter())

        binding.tvForgetPassword.setOnClickListener {
            ForgetPassWordActivity.start(context, binding.etAccount.text.toString())
        }

        binding.tvCodeLogin.setOnClickListener {
            finish()
        }

        binding.btnLogin.setOnClickListener {
            login()
        }

        // Button enablement depends only on the checkbox; the field checks happen in login().
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            updateBtStatus()
        }
        setProtocol(binding.tvUserProtocol)
    }

    private fun updateBtStatus() {
        binding.btnLogin.isEnabled = binding.checkbox.isChecked
    }

    private fun login() {
        val phone = binding.etAccount.text.toString()
        val password = binding.etPassword.text.toString()
        // Repeats the live checks because the button can be pressed while the field errors are
        // showing.
        if (!Utils.isMobile(phone)) {
            ToastUtil.showShort("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码")
            return
        }
        KeyboardUtils.hideSoftInput(activity)
        val deviceName = DeviceUtils.getModel()

        lifecycleScope.launch(Dispatchers.IO) {
            // The error callback toasts the server message; when no data comes back, loginInfo is
            // null and the main-thread block below does nothing beyond enabling the button.
            val loginInfo = getResponseData<LoginData>(false, { code, msg ->
                ToastUtil.showShort(msg)
            }) {
                // The password is sent through MD5Util.shaEncrypt, and the plain text is kept only
                // locally.
                Network.loginApi.login(
                    phone,
                    MD5Util.shaEncrypt(password),
                    "android",
                    AppData.getInstance().deviceId,
                    deviceName, Utils.getAndroidID()
                )
            }
            try {
                withContext(Dispatchers.Main) {
                    binding.btnLogin.isEnabled = true
                    if (loginInfo != null) {
                        // Marks the agreement as accepted, so the next launch opens with the box
                        // ticked and the button enabled.
                        DataStore.putBoolean("sp_key_login_is_checked", true)
                        AppData.getInstance().username = phone
                        //保存密码
                        DataStore.putString("sp_key_password", password)

                        // A password the server accepted but that fails Utils.isValidPassword
                        // blocks entry: the cookie is emptied and the reset dialog is shown
                        // instead of onLoginSuccess.
                        if (!Utils.isValidPassword(password)) {
                            AppData.getInstance().cookie = ""
                            val dialog = DialogResetPassword.newInstance()
                            dialog.onConfirm = {
                                ResetPasswordActivity.start(this@PasswordLoginActivity, phone)
                            }
                            dialog.show(supportFragmentManager, "dialog")
                        } else {
                            onLoginSuccess(loginInfo)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
