/*
 * Password input filter that rejects a typed space, strips spaces from inserted text, and turns
 * CJK ideographs into spaces.
 */
package com.quavonex.main.ui

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class PasswordInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        if (TextUtils.equals(source, " "))
            return ""

        if (source?.contains(" ") == true)
            return source.toString().replace(" ", "")

        var pwd = source?.toString() ?: ""
        val list = pwd.toCharArray()
        // CJK unified ideographs are replaced by spaces
        for (c in list) {
            if (c.code in 0x4E00..0x9FFF) {
                pwd = pwd.replace(c, ' ')
            }
        }

        // Only the ends are trimmed, so "中ab" becomes "ab" but "a中b" becomes "a b".
        return pwd.trim(' ')
    }
}
