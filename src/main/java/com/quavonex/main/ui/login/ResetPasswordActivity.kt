/*
 * Reads the phone number passed to start, fills it into the inherited form's mobile field, and on
 * success shows a toast, clears the saved password, opens the login screen and closes itself.
 */
package com.quavonex.main.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.ToastUtil
import com.quavonex.common.util.ActivityJumpUtil

class ResetPasswordActivity : BasePasswordActivity() {

    private var mobile: String = ""

    companion object {
        fun start(context: Context, mobile: String) {
            val starter = Intent(context, ResetPasswordActivity::class.java)
            starter.putExtra("mobile", mobile)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the field is left blank instead of failing.
        mobile = intent.getStringExtra("mobile") ?: ""
        binding.etMobile.setText(mobile)
    }

    override fun onSuccess() {
        ToastUtil.showToast("修改密码成功！")
        // Overwrites the stored password with an empty string, so the value saved before the reset
        // no longer remains.
        DataStore.putString("sp_key_password", "")
        ActivityJumpUtil.jumpToLogin()
        finish()
    }
}
