/*
 * Base for video screens that host two player fragments in separate containers and show one at a
 * time. The activity view model's play type decides which one: 1 shows the second container and
 * hides the first, and any other value does the reverse. For key routing, type 0 picks the first
 * fragment and any other value the second. Subclasses register each fragment and its container
 * through the two init methods; until then, visibility changes skip that container. The class also
 * keeps the screen on, blocks screenshots, lays the player out by orientation and requires login
 * before throttled clicks run.
 */
package com.quavonex.course.ui;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.quavonex.common.BaseActivity;
import com.quavonex.common.app.AppData;
import com.quavonex.common.util.ActivityJumpUtil;
import com.quavonex.course.ui.player.PlayerActivityViewModel;
import com.quavonex.player.IPlayerFragment;

public class BaseVideoPlayerActivity extends BaseActivity {
    protected PlayerActivityViewModel playerActivityViewModel;
    private IPlayerFragment playerFragment;
    private IPlayerFragment polyvPlayerFragment;

    /**
     * This stays 0 until the view model emits, so key events go to the first fragment before any
     * play type arrives.
     */
    private int currentPlayerType = 0; // 1 保利威  0 阿里云

    private boolean playerFragmentInit = false;

    /**
     * These stay 0 until a container is registered, which is what the observer's greater-than-zero
     * checks test.
     */
    private int playerResId;
    private int polyvPlayerResId;

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE also blanks the window in the recent-apps preview and in screen recordings.
        disableScreenShot();
        // Scoped to this activity, so fragments that ask the activity's ViewModelProvider for
        // PlayerActivityViewModel get this same instance.
        playerActivityViewModel = new ViewModelProvider(this).get(PlayerActivityViewModel.class);

        // A null emission is ignored and keeps the previous type. Hidden containers use INVISIBLE
        // rather than GONE, so they keep their layout space and the visible player does not shift.
        playerActivityViewModel.getPlayType().observe(this, integer -> {
            if (integer != null) {
                this.currentPlayerType = integer;
                if (integer == 1){
                    if (playerResId > 0){
                        findViewById(playerResId).setVisibility(View.INVISIBLE);
                    }
                    if (polyvPlayerResId > 0){
                        findViewById(polyvPlayerResId).setVisibility(View.VISIBLE);
                    }
                }else {
                    if (playerResId > 0){
                        findViewById(playerResId).setVisibility(View.VISIBLE);
                    }
                    if (polyvPlayerResId > 0){
                        findViewById(polyvPlayerResId).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }


    protected void initPlayerFragment(IPlayerFragment fragment, int id) {
        playerResId = id;
        playerFragment = fragment;
        // replace removes whatever fragment held the container, and the cast needs the argument to
        // be a Fragment. commitAllowingStateLoss lets this run after state is saved, but then the
        // change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(id, (Fragment) playerFragment)
                .commitAllowingStateLoss();
        playerFragmentInit = true;
    }

    protected void initPolyvPlayerFragment(IPlayerFragment fragment, int id) {
        polyvPlayerResId = id;
        polyvPlayerFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(id, (Fragment) polyvPlayerFragment)
                .commitAllowingStateLoss();
        playerFragmentInit = true;
    }

    /**
     * 不可截屏
     */
    protected void disableScreenShot() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Sends a BACK key with a null event to the active fragment, so that fragment's onKeyDown must
     * accept a null event; its return value is not used here.
     */
    protected void back() {
        IPlayerFragment fragment;
        if (currentPlayerType == 0){
            fragment = playerFragment;
        }else {
            fragment = polyvPlayerFragment;
        }
        if (fragment != null) {
            fragment.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IPlayerFragment fragment;
        if (currentPlayerType == 0){
            fragment = playerFragment;
        }else {
            fragment = polyvPlayerFragment;
        }
        // A false from the fragment stops the key here: the activity reports it as unhandled and
        // skips the default handling in super. A true result, or no fragment, lets super handle
        // the key.
        if (fragment != null && !fragment.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void updatePlayerViewMode(View playerView) {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Posted so the light status-bar flag is applied after this method's window and view
            // changes have run.
            getWindow().getDecorView().post(() -> {
                //状态栏深色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            });
            //状态栏显示
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            //适配刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
            // The cast needs playerView to sit directly in a ConstraintLayout. Height 0 there
            // means match constraints, so in portrait the player's height comes from its
            // constraints, below a 40dp top margin.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = 0;
            layoutParams.topMargin = SizeUtils.dp2px(40);
            playerView.setLayoutParams(layoutParams);
        } else {
            //全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Immersive sticky keeps the status and navigation bars hidden until the user swipes,
            // and they hide again afterwards.
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            //适配刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // In landscape, NEVER keeps the window out of the cutout area, while portrait's
                // SHORT_EDGES lets it extend there.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                getWindow().setAttributes(lp);
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = 0;
            playerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the inherited overload with a 1000 ms window. The login check runs on each accepted
     * click rather than at setup, so a logged-out user is sent to login and onClick is skipped.
     */
    protected void throttleFirstClick(View view, OnClick onClick) {
        throttleFirstClick(view, 1000L, unit -> {
            if (!AppData.getInstance().isLogin()) {
                ActivityJumpUtil.jumpToLogin();
                return;
            }
            onClick.onClick();
        });
    }

    /**
     * A no-argument callback that runs only after the login check passes.
     */
    public interface OnClick {
        void onClick();
    }
}
