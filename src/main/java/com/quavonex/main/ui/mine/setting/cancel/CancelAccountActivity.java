/*
 * Account cancellation screen, started for a result. onCreate wires the buttons, then requests the
 * cancellation notice and the account name without waiting for either. Each result fills its view
 * on the main thread. The user moves from the info layout to a confirm layout and back again.
 * Confirming calls the cancel API, and only a successful call logs out, posts a logout event,
 * returns RESULT_OK and closes the screen. Failed requests change nothing on screen.
 */
package com.quavonex.main.ui.mine.setting.cancel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quavonex.common.app.AppData;
import com.quavonex.common.network.ResultObserver;
import com.quavonex.common.util.EventUtils;
import com.quavonex.common.util.PrivacyProtectionUtil;
import com.quavonex.main.databinding.ActivityCancelAccountBinding;
import com.quavonex.main.network.Network;
import com.zzhoujay.richtext.RichText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelAccountActivity extends AppCompatActivity {

    private ActivityCancelAccountBinding binding;

    /**
     * Uses startActivityForResult, so the caller gets RESULT_OK under requestCode only after a
     * successful cancellation.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CancelAccountActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCancelAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setListener();
        loadInfo();
        getAccount();
    }

    private void setListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivBack2.setOnClickListener(v -> finish());
        binding.btnCancel.setOnClickListener(v -> finish());
        // This button only swaps to the confirm layout. Nothing is sent until btnConfirm is
        // pressed.
        binding.btnCancelAccount.setOnClickListener(v -> {
            binding.confirmLayout.setVisibility(View.VISIBLE);
            binding.infoLayout.setVisibility(View.GONE);
        });
        // Closing the confirm layout brings back the info layout without sending any request.
        binding.ivClose.setOnClickListener(v -> {
            binding.confirmLayout.setVisibility(View.GONE);
            binding.infoLayout.setVisibility(View.VISIBLE);
        });
        binding.btnConfirm.setOnClickListener(v -> cancelAccount());
    }

    private void loadInfo() {
        Network.INSTANCE.getAppApi()
                .getCancelAccountInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<CancelAccountInfo>() {
                    @Override
                    public void onSuccess(CancelAccountInfo data) {
                        // A null body or empty content leaves tvInfo unchanged. Otherwise the HTML
                        // content is rendered into it with RichText.
                        if (data == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data.getContent())) {
                            RichText.fromHtml(data.getContent())
                                    .into(binding.tvInfo);
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    private void cancelAccount() {
        Network.INSTANCE.getAppApi()
                .cancelAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Any successful response counts, whatever its data.
                        clearData();
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }

    /**
     * Logs out locally, broadcasts the logout event by name, then finishes with RESULT_OK for the
     * caller of start.
     */
    private void clearData() {
        AppData.getInstance().logout();
        EventUtils.postEvent("event_logout_success");
        setResult(RESULT_OK);
        finish();
    }

    private void getAccount() {
        Network.INSTANCE.getAppApi()
                .getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Account>() {
                    @Override
                    public void onSuccess(Account data) {
                        if (data == null) {
                            return;
                        }
                        // The account is passed through PrivacyProtectionUtil.parseNickname before
                        // it is shown after the account-name label.
                        if (!TextUtils.isEmpty(data.getAccount())) {
                            binding.tvAccount.setText(String.format("账户名 : %s",
                                    PrivacyProtectionUtil.parseNickname(data.getAccount())));
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
    }
}
