/*
 * Hides, shows and checks the soft keyboard, and reports keyboard height changes for a window.
 * Hiding needs a view with a window token: the focused view, or a hidden tagged EditText added to
 * the decor view once per window. Height tracking measures how much of the decor view lies outside
 * the visible display frame. registerSoftInputChangedListener and
 * unregisterSoftInputChangedListener share one static listener list, and the static
 * sDecorViewDelta baseline is shared by every window.
 */
package com.quavonex.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 软键盘显示隐藏判断
 */

public class KeyboardUtil {
    /**
     * Holds every listener added by registerSoftInputChangedListener, across all windows.
     * unregister removes each one from the given window's content view and then empties the list.
     */
    private static List<ViewTreeObserver.OnGlobalLayoutListener> globalLayoutListeners = new ArrayList<>();
    /**
     * Gap last measured while the keyboard was judged hidden. It is subtracted from later gaps so
     * the reported height leaves out the system bars.
     */
    private static int sDecorViewDelta = 0;

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        hideSoftInput(activity.getWindow());
    }

    public static void hideSoftInput(final Window window) {
        if (window == null) return;
        View view = window.getCurrentFocus();
        // With no focused view there is no window token to pass. A zero-size EditText tagged
        // "keyboardTagView" is added at index 0 of the decor view, and later calls reuse it
        // instead of adding another.
        if (view == null) {
            View decorView = window.getDecorView();
            View focusView = decorView.findViewWithTag("keyboardTagView");
            if (focusView == null) {
                view = new EditText(window.getContext());
                view.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(view, 0, 0);
            } else {
                view = focusView;
            }
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(final View view) {
        // Uses the application context from the utility library, so this overload works from any
        // view without an Activity. It returns quietly if the service is unavailable.
        Context context = com.blankj.utilcode.util.Utils.getApp();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context,EditText  edittext){
        if (context == null) return;
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
public static void closeKeybord(EditText mEditText, Context mContext) {
    // 关闭软键盘
    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
}
    public static boolean isSoftInputShow(Activity activity) {
        // 虚拟键盘隐藏 判断view是否为null
        if (activity.getWindow().peekDecorView() != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Decides from the input method's active state and the window's focus, not from screen
            // geometry. Returns false before the decor view exists.
            return imm.isActive() && (activity.getWindow().getCurrentFocus() != null);
        }
        return false;
    }

    /**
     * Register soft input changed listener.
     *
     * @param window   The window.
     * @param listener The soft input changed listener.
     */

    public static void registerSoftInputChangedListener(final Window window,
                                                        final KeyboardUtils.OnSoftInputChangedListener listener) {
        final int flags = window.getAttributes().flags;
        // Cleared before measuring, because the listener compares the decor view's bottom with the
        // visible display frame, and this flag lets the window lay out past the screen bounds.
        if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the lambda update the last height it saw. It starts at the
        // current height, so registering does not fire the listener.
        final int[] decorViewInvisibleHeightPre = { getDecorViewInvisibleHeight(window) };
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = () -> {
            int height = getDecorViewInvisibleHeight(window);
            // Fires only on a change, e.g. 0 to 800 when the keyboard opens and 800 to 0 when it
            // closes. Repeated layouts at the same height are ignored.
            if (decorViewInvisibleHeightPre[0] != height) {
                listener.onSoftInputChanged(height);
                decorViewInvisibleHeightPre[0] = height;
            }
        };
        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
        globalLayoutListeners.add(onGlobalLayoutListener);
    }

    /**
     * Unregister soft input listener.
     *
     * @param window The window.
     */

    public static void unregisterSoftInputChangedListener(final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        for (ViewTreeObserver.OnGlobalLayoutListener listener : globalLayoutListeners) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        globalLayoutListeners.clear();
    }

    private static int getDecorViewInvisibleHeight(final Window window) {
        final View decorView = window.getDecorView();
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // Example: a decor bottom of 2340 and a visible bottom of 2214 give a delta of 126. With
        // bars of 72 + 126 = 198, that delta is stored as the baseline and 0 is returned. A later
        // visible bottom of 1300 gives 1040 - 126 = 914.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        // 不超过状态栏和导航栏高度之和时视为键盘未弹出，记下偏差
        if (delta <= BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight()) {
            sDecorViewDelta = delta;
            return 0;
        }
        return delta - sDecorViewDelta;
    }

}
