/*
 * Holds a module's answering settings as raw integers and derives mode checks from them, each
 * comparing one setting with a fixed value.
 */
package com.quavonex.edu.questionbank.network.model

import java.io.Serializable

/**
 * nodeStatus and isExamModel read answerViewSetting differently: 0 gives status 1, 1 gives exam
 * mode and status 2, and 2 gives status 2 without exam mode.
 */
data class ModuleConfig(
    val id: Int,
    /**
     * 做题界面指定格式
     */
    val answerViewSetting: Int,
    /**
     * 用于判断是否为多区块大题（1-多区块大题）
     */
    val exerciseTypeSetting: Int,
    /**
     * 目录模式 （0 纸质模式）
     */
    val catalogLevelSetting: Int,
    /**
     * 检验答案模式
     */
    val verifyAnswerSetting: Int,
    /**
     * 计时器间隔时间
     */
    val answerIntervalSetting: Int?
) : Serializable {
    /**
     * 纸质目录
     */
    val isPaperCatalog: Boolean
        get() = catalogLevelSetting == 0

    /**
     * 考试模式
     */
    val isExamModel: Boolean
        get() = answerViewSetting == 1

    /**
     * 是否多区块大题
     */
    val isMultiSectionQuestion: Boolean
        get() = exerciseTypeSetting == 1

    /**
     * 根据做题模式获取考点状态
     */
    val nodeStatus: Int
        get() = if (answerViewSetting == 0) 1 else 2
}
