/*
 * Standalone helpers for EditText input, JSON request bodies and time-string formatting, keeping
 * no state.
 */
package com.quavonex.common

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.quavonex.common.util.Log
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun Map<String, Any?>.toRequestBody(): RequestBody {
    // A new Gson serializes the map to JSON, and the body is created with no media type.
    return Gson().toJson(this).toRequestBody()
}

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    })
}

fun EditText.addBlankFilter() {
    // Assigning filters replaces any filters set earlier. A chunk that is all whitespace is
    // trimmed to empty and so dropped, while other chunks such as "a b" pass unchanged.
    filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        Log.d("ccc", ".filter: source = $source")
        if (source == null) "" else if (source.isBlank()) source.trim() else source
    })
}

/**
 * For example "a b\tc" becomes "abc".
 */
fun String.deleteWhitespace() = this.replace(Regex("\\s+"), "")

fun formatTime(string: String?): String {
    // Null, empty, unparsable or failing input all yield an empty string.
    string ?: return ""
    return try {
        if (string.isEmpty()) return ""
        val date = TimeUtils.string2Date(string) ?: return ""
        TimeUtils.date2String(date, "yyyy.MM.dd HH:mm")
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * The JVM name avoids a clash with the top-level formatTime(String?), which compiles to the same
 * static signature.
 */
@JvmName("formatTimeOf")
fun String?.formatTime(): String = formatTime(this)
