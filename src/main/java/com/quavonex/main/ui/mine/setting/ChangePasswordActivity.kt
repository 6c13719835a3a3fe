/*
 * Reuses the BasePasswordActivity form to change the password of the logged-in account. The phone
 * field is prefilled from the stored username, and type is set to 5 before the shared flow runs.
 * When the base flow reports success, the saved password is blanked and a server logout is sent.
 * Only after that logout succeeds are the local session cleared, a logout event posted and the
 * login screen opened.
 */
package com.quavonex.main.ui.mine.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.quavonex.common.app.AppData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.DataStore
import com.quavonex.common.util.EventUtils
import com.quavonex.common.util.Utils
import com.quavonex.main.network.Network
import com.quavonex.main.ui.ActivityJumpUtil
import com.quavonex.main.ui.login.BasePasswordActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChangePasswordActivity : BasePasswordActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val phone = AppData.getInstance().username
        // With no stored username the field stays empty for the user to fill in.
        if (!TextUtils.isEmpty(phone)) {
            binding.etMobile.setText(phone)
        }
        type = 5
        binding.btnConfirm.text = "确认修改"
    }

    override fun onSuccess() {
        showToast("修改密码成功！请重新登录")
        DataStore.putString("sp_key_password", "")
        logout()
    }

    private fun logout() {
        Network.appApi.logout(Utils.getAndroidID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResultObserver<String>() {
                    override fun onSuccess(data: String) {
                        AppData.getInstance().logout()
                        EventUtils.postEvent("event_logout_success")
                        ActivityJumpUtil.jumpToLogin()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // If logout fails, this screen stays open and AppData's login state is left as
                    // it was.
                    override fun onFail(msg: String) {}
                })
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChangePasswordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
