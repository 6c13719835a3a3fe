// Stand-in for the KingKeyboard library (com.king.keyboard), which no registry serves: only the members this app calls, written from its callers.
package com.king.keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-app keyboard: a KeyboardView placed in the given parent, showing keyboards made from the
 * xml ids given to setKeyboardCustom*. EditTexts registered with register(..) get this keyboard
 * instead of the system one.
 *
 * Key codes handled: Keyboard.KEYCODE_DELETE (-5) deletes, KEYCODE_DONE (-4) and KEYCODE_CANCEL
 * (-3) hide, KEYCODE_SHIFT (-1) toggles capitals, KEYCODE_MODE_CHANGE (-2) switches between the
 * custom and mode-change keyboards, KEYCODE_MORE (-7) switches to/from the "more" keyboard; any
 * other code is typed as that character (or the key's text, when it has one).
 */
public class KingKeyboard {
    /** Input type value the app registers EditTexts with for the custom keyboard. */
    public static final int KEYBOARD_CUSTOM = 4097;
    public static final int KEYCODE_MORE = -7;

    private final Activity activity;
    private final ViewGroup parent;
    private final KeyboardView keyboardView;
    private final Map<EditText, Integer> registered = new HashMap<>();

    private int customXml;
    private int modeChangeXml;
    private int moreXml;
    private int currentXml;
    private EditText target;
    private boolean vibrate;

    public KingKeyboard(Activity activity, ViewGroup keyboardParentView) {
        this.activity = activity;
        this.parent = keyboardParentView;
        keyboardView = new KeyboardView(activity, null);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new Listener());
        keyboardView.setVisibility(View.GONE);
        parent.addView(keyboardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setKeyboardCustom(int xmlLayoutResId) {
        customXml = xmlLayoutResId;
        showKeyboard(xmlLayoutResId);
    }

    public void setKeyboardCustomModeChange(int xmlLayoutResId) {
        modeChangeXml = xmlLayoutResId;
    }

    public void setKeyboardCustomMore(int xmlLayoutResId) {
        moreXml = xmlLayoutResId;
    }

    public void setVibrationEffectEnabled(boolean enabled) {
        vibrate = enabled;
    }

    /** The EditText will use this keyboard instead of the system one. */
    public void register(final EditText editText, int keyboardType) {
        // The keyboardType is stored but never read in this stub, so every registered EditText
        // gets the same custom keyboard set; KingKeyboard itself chooses which keyboard to show
        // from this type.
        registered.put(editText, keyboardType);
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                show(editText);
            }
        });
        editText.setOnClickListener(v -> show(editText));
    }

    public void show(EditText editText) {
        target = editText;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (currentXml == 0 && customXml != 0) {
            showKeyboard(customXml);
        }
        parent.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    private void showKeyboard(int xml) {
        if (xml == 0) {
            return;
        }
        currentXml = xml;
        keyboardView.setKeyboard(new Keyboard(activity, xml));
    }

    private void vibrate() {
        if (!vibrate) {
            return;
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(20);
            }
        } catch (SecurityException ignored) {
            // no VIBRATE permission
        }
    }

    private class Listener implements KeyboardView.OnKeyboardActionListener {
        @Override
        public void onPress(int primaryCode) {
            vibrate();
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            EditText editText = target;
            switch (primaryCode) {
                case Keyboard.KEYCODE_DONE:
                case Keyboard.KEYCODE_CANCEL:
                    hide();
                    return;
                case Keyboard.KEYCODE_SHIFT:
                    Keyboard keyboard = keyboardView.getKeyboard();
                    if (keyboard != null) {
                        keyboard.setShifted(!keyboard.isShifted());
                        keyboardView.invalidateAllKeys();
                    }
                    return;
                case Keyboard.KEYCODE_MODE_CHANGE:
                    showKeyboard(currentXml == modeChangeXml || modeChangeXml == 0 ? customXml : modeChangeXml);
                    return;
                case KEYCODE_MORE:
                    showKeyboard(currentXml == moreXml || moreXml == 0 ? customXml : moreXml);
                    return;
                default:
                    break;
            }
            if (editText == null) {
                return;
            }
            Editable text = editText.getText();
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(0, editText.getSelectionEnd());
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start != end) {
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                return;
            }
            String s = String.valueOf((char) primaryCode);
            Keyboard keyboard = keyboardView.getKeyboard();
            if (keyboard != null && keyboard.isShifted()) {
                s = s.toUpperCase();
            }
            text.replace(Math.min(start, end), Math.max(start, end), s);
        }

        @Override
        public void onText(CharSequence text) {
            EditText editText = target;
            if (editText != null) {
                int start = Math.max(0, editText.getSelectionStart());
                int end = Math.max(0, editText.getSelectionEnd());
                editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
            }
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    }
}
