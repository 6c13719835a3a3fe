/*
 * Serializable class-group record with a helper that reformats its creation time for display.
 */
package com.quavonex.teacher.network.model

import com.blankj.utilcode.util.TimeUtils
import java.io.Serializable

data class ClassGroup(
    val id: Int = 0,
    val name: String? = null,
    val createTime: String? = null,
    val qrCode: String? = null,
    var isSelected: Boolean = false,
) : Serializable {
    /**
     * Returns empty text when the time is missing, cannot be parsed, or parsing throws; otherwise
     * it is printed as yyyy.MM.dd HH:mm.
     */
    fun getTime(): String {
        if (createTime.isNullOrEmpty()) return ""
        return try {
            val d = TimeUtils.string2Date(createTime) ?: return ""
            TimeUtils.date2String(d, "yyyy.MM.dd HH:mm")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
