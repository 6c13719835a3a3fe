/*
 * Verifies the user's current phone number before it can be changed. The stored username is shown
 * masked, an SMS code is requested for it, and the typed code is checked by the server. Requesting
 * a code disables its button until the request fails or a 60-second countdown ends. A successful
 * check opens UpdateTelephoneActivity with request code 123. That screen's RESULT_OK is passed
 * back to whoever started this one, and then this screen closes.
 */
package com.quavonex.main.ui.mine.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.quavonex.common.BaseActivity
import com.quavonex.common.getResponseData
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.PrivacyProtectionUtil
import com.quavonex.common.util.RSAUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.main.databinding.ActivityBindTelephoneBinding
import com.quavonex.main.network.Network
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BindTelephoneActivity : BaseActivity() {

    lateinit var binding: ActivityBindTelephoneBinding
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private var timer: CountDownTimer? = null
    /**
     * Phone number from AppData's username, set in onCreate and used by both the code request and
     * the verification call.
     */
    private var mobile: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindTelephoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mobile = AppData.getInstance().username

        binding.tvMobile.text = PrivacyProtectionUtil.parseNickname(mobile)
        setListener()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener { finish() }

        throttleClick(binding.btnGetCode) {
            getVerifyCode()
        }

        throttleClick(binding.btnNext) {
            next()
        }
    }

    private fun getVerifyCode() {
        // Disabled before the request so a second tap cannot send another code. It comes back only
        // through onFail or when the countdown finishes.
        binding.btnGetCode.isEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            // The number is RSA-encrypted on the IO dispatcher and sent with the fixed argument 3.
            val encrypt = RSAUtil.encrypt(mobile)
            getResponseData(
                requestBlock = { Network.commonApi.getVerifyCode(encrypt, 3) },
                onSuccess = {
                    ToastUtil.showShort("验证码已发送")
                    startCountDown()
                },
                onFail = { _, msg ->
                    binding.btnGetCode.isEnabled = true
                    ToastUtil.showShort(msg)
                }
            )
        }
    }

    private fun next() {
        KeyboardUtils.hideSoftInput(this)
        val verifyCode = binding.etVerifyCode.text.toString()
        // Only emptiness is checked here; whether the code is right is decided by checkOldPhone.
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort("请输入验证码")
            return
        }

        // Blocks repeat submissions while the request is in flight; both callbacks turn the button
        // back on.
        binding.btnNext.isEnabled = false
        // Sends mobile as stored, the fixed argument 1 and the typed code. RxJava runs the call on
        // an IO thread and delivers results on the main thread, so the callbacks can update views.
        Network.appApi.checkOldPhone(1, mobile, verifyCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    ToastUtil.showToast("验证旧手机号成功！")
                    // 123 must match the request code tested in onActivityResult, or the result is
                    // ignored and this screen stays open.
                    UpdateTelephoneActivity.start(getActivity(), 123)
                    binding.btnNext.isEnabled = true
                }

                override fun onFail(msg: String) {
                    ToastUtil.showShort(msg)
                    binding.btnNext.isEnabled = true
                }
            })
    }

    private fun startCountDown() {
        // 60,000 ms in total, ticking every 1,000 ms. Integer division gives whole seconds, so
        // 42,700 ms left shows "42秒后重发".
        timer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text = StringUtil.format("%d秒后重发", millisUntilFinished / 1000)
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
        // Stops ticks from updating the button after the activity is destroyed.
        timer?.cancel()
    }

    companion object {
        /**
         * Started for a result so the caller receives the RESULT_OK forwarded from
         * onActivityResult.
         */
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, BindTelephoneActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 123 closes this screen. RESULT_OK is forwarded to the caller, and
        // any other result code sets no result here.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }
}
