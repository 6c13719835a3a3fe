/*
 * Holds textbook data read by Gson, whose flags are nullable integers, and derives purchase, scan
 * and availability booleans that combine into an UnlockMode.
 */
package com.quavonex.course.network.model

import com.google.gson.annotations.SerializedName

data class TextbookInfo(@SerializedName("picUrl")
                        val cover: String?,
                        val name: String?,
                        val price: Double?,
                        val isBuy: Int?,
                        val showTypeQuestion: Int?, //学生：是否显示答疑部分 1:是 0：否
                        val showTypeVideo: Int?, //学生：是否显示视频教程
                        val showTypeError: Int?, //学生：是否显示审题
                        val showTypeQuestionAdmin: Int?, //老师：是否显示答疑部分 1:是 0：否
                        val showTypeVideoAdmin: Int?, //老师：是否显示视频教程
                        val showMaterialAdmin: Int?, //老师：是否显示教学资料
                        val showWorkAdmin: Int?, //老师：是否显示作业
                        val isEnglish: Int?,//是否是英文
                        val sweepActivation: Int?,//是否展示扫码
                        private val unlockType: Int?) {
    /**
     * 是否已经购买教材
     */
    val hasPurchased: Boolean get() {
        // Only exactly 1 counts as bought; null or any other value gives false.
        return isBuy == 1
    }

    /**
     * 是否展示扫码激活
     */
    val showScan: Boolean get() {
        return sweepActivation == 1
    }

    /**
     * 是否可用：unlockType 为 3 时不可用
     */
    val available: Boolean get() {
        // Null counts as available; only 3 gives false, so 0 or 2 give true.
        return unlockType == null || (unlockType != 3)
    }

    /**
     * Built anew on each access; purchase shows whenever the textbook is available, regardless of
     * hasPurchased.
     */
    val unlockMode get() = UnlockMode(showScan = showScan, showPurchase = available)
}
