/*
 * Lets a signed-in user change their phone number. The user enters a number and requests an SMS
 * code, then submits the number and code. On success the stored password is cleared, the session
 * is ended on the server and then locally, and the login screen opens. The code button stays
 * disabled while a request is in flight and during a 60-second countdown held in the timer field,
 * which onDestroy cancels. The companion start opens the screen for a result, so the caller learns
 * of a successful change through RESULT_OK.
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
import com.quavonex.common.app.AppData
import com.quavonex.common.getResponseData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.RSAUtil
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.Utils
import com.quavonex.main.databinding.ActivityUpdateTelephoneBinding
import com.quavonex.main.network.Network
import com.quavonex.main.ui.ActivityJumpUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateTelephoneActivity : BaseActivity() {
    lateinit var binding: ActivityUpdateTelephoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateTelephoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setListener()
    }

    private fun setListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnGetCode.throttleClick {
            //请求短信验证码
            getVerifyCode()
        }

        binding.btnModify.throttleClick {
            modify()
        }
    }

    private fun getVerifyCode() {
        val mobile = binding.etMobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号")
            return
        }
        if (!Utils.isMobile(mobile)) {
            ToastUtil.showShort("请输入正确格式的手机号")
            return
        }
        // Only the failure callback or the countdown's onFinish enables the button again, so a
        // successful send keeps it locked until the countdown ends.
        binding.btnGetCode.isEnabled = false

        lifecycleScope.launch(Dispatchers.IO) {
            // The number is encrypted before it is sent, and the literal 3 goes to the API
            // unchanged.
            val encryptString = RSAUtil.encrypt(mobile)
            getResponseData(onSuccess={

                ToastUtil.showShort("验证码已发送")
                startCountDown()
            }, onFail = { code, message ->
                binding.btnGetCode.isEnabled = true
                showToast(message)
            }, requestBlock = {
                Network.commonApi
                    .getVerifyCode(encryptString, 3)
            })
        }

    }

    private fun modify() {
        //收起键盘
        KeyboardUtils.hideSoftInput(this)
        // The number is checked again here because the field can be edited after the code was
        // requested.
        val mobile = binding.etMobile.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort("请输入手机号")
            return
        }
        if (!Utils.isMobile(mobile)) {
            ToastUtil.showShort("请输入正确格式的手机号")
            return
        }

        val code = binding.etVerifyCode.text.toString()
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("验证码不能为空")
            return
        }
        // Disabled to block duplicate submissions, and both callbacks below enable it again.
        binding.btnModify.isEnabled = false
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // the callbacks can touch views.
        Network.appApi
            .checkOldPhone(2, mobile, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any) {
                    ToastUtil.showToast(
                        "修改手机号成功，登录已失效，请重新登录！"

                    )
                    //清空当前账号的登录密码
                    DataStore.putString("sp_key_password", "")
                    binding.btnModify.isEnabled = true
                    //退出登录
                    setResult(RESULT_OK)
                    // RESULT_OK is set before logout because logout's success path calls finish.
                    // If logout fails, only a toast is shown and the screen stays open.
                    logout()
                }

                override fun onFail(msg: String) {
                    ToastUtil.showShort(msg)
                    binding.btnModify.isEnabled = true
                }
            })
    }

    private fun logout() {
        // The local session is cleared only after the server confirms the logout for this device's
        // Android ID.
        Network.appApi
            .logout(Utils.getAndroidID())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver<String>() {
                override fun onSuccess(data: String) {
                    AppData.getInstance().logout()
                    ActivityJumpUtil.jumpToLogin()
                    // The event is posted after the local state is cleared and the login screen is
                    // opened.
                    EventUtils.postEvent("event_logout_success")
                    finish()
                }

                override fun onFail(msg: String) {
                    ToastUtil.showShort(msg)
                }
            })
    }

    private var timer: CountDownTimer? = null
    fun startCountDown() {
        // The timer runs for 60000 ms and ticks every 1000 ms. The label truncates to whole
        // seconds, so 59500 ms shows 59.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.btnGetCode.text =
                    StringUtil.format("%d秒后重新获取", millisUntilFinished / 1000)
            }

            override fun onFinish() {
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "重新获取"
            }
        }
        timer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is null if no code was ever sent. Cancelling it stops pending ticks from
        // writing to the binding after destroy.
        timer?.cancel()
    }

    companion object {
        @JvmStatic
        fun start(context: Activity, requestCode: Int) {
            val intent = Intent(context, UpdateTelephoneActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
