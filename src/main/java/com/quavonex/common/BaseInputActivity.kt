/*
 * Hides the soft keyboard when a touch starts outside the focused EditText, and still passes every
 * touch on to normal dispatch.
 */
package com.quavonex.common

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

open class BaseInputActivity : BaseActivity(){
    /**
     * 点击空白处隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // v is an EditText whenever this returns true, so the non-null assertion below holds.
            if (isShouldHideKeyboard(v, ev)) {
                //隐藏键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
        }
        // The touch is always passed on, so tapping another view still reaches that view after the
        // keyboard closes.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判断焦点是否在输入框， 如果点击输入框外面，则返回true
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // The bounds are exclusive: for a field at (100,200) sized 300x50, a touch at (50,220)
            // or exactly x=100 is outside, so the method returns true.
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        // If the focused view is not an EditText, or nothing has focus, the keyboard is left
        // alone.
        return false
    }
}
