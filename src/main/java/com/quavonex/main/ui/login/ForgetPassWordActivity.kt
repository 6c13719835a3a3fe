/*
 * Reuses BasePasswordActivity's form as a reset-password screen. It prefills the mobile number
 * passed through start(), then changes the title and button text. On success it shows a toast,
 * clears the stored password, opens login and closes itself.
 */
package com.quavonex.main.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.ActivityJumpUtil

class ForgetPassWordActivity: BasePasswordActivity() {

    private var mobile: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the field starts blank.
        mobile = intent.getStringExtra("mobile") ?: ""
        binding.etMobile.setText(mobile)
        binding.tvTitle.text = "忘记密码"
        binding.btnConfirm.text = "重置密码"
    }

    companion object {

        fun start(context: Context, mobile: String) {
            val intent = Intent(context, ForgetPassWordActivity::class.java)
            intent.putExtra("mobile", mobile)
            context.startActivity(intent)
        }
    }

    override fun onSuccess() {
        ToastUtil.showToast("重置密码成功！")

        // Overwrites the saved password with an empty string, so the old value is no longer kept.
        DataStore.putString("sp_key_password", "")

        ActivityJumpUtil.jumpToLogin()

        finish()

    }
}
