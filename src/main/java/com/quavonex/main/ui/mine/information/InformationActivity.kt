package com.quavonex.main.ui.mine.information

import com.blankj.utilcode.util.TimeUtils

/**
 * Turns "2020年5月1日" into "2020/5/1".
 */
private fun String.replace(): CharSequence {
    return replace("年", "/").replace("月", "/").replace("日", "")
}

/**
 * Null shows the placeholder text.
 */
private fun String?.formatData(): CharSequence {
    return if (this != null) TimeUtils.date2String(
        TimeUtils.string2Date(this),
        "yyyy/MM/dd"
    ) else "未设置生日"
}
