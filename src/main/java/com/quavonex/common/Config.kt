/*
 * Holds one build-time switch for showing scores and points, plus top-level integer codes that tag
 * where practice questions come from. The codes are plain Ints, not an enum, so callers compare
 * them by value. They are not in numeric order (for example 71 sits between 7 and 8), but every
 * value here is distinct, and any new code must not reuse one.
 */
package com.quavonex.common

/**
 * globalShowPoints is a const val, so its value is fixed when the app is built and cannot be
 * changed while it runs.
 */
object Config {

    /**
     * 控制全局显示分数和积分.
     * true 分数和积分都显示.
     * false 分数和积分都不显示.
     */
    const val globalShowPoints: Boolean = false
}

/**
 * 默认试题来源.
 */
const val QUESTION_SOURCE_TYPE_DEFAULT: Int = 0
/**
 * 知识点练习试题来源为无尽模式错题.
 */
const val QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG: Int = 15
/**
 * 知识点练习试题来源为随心组合错题.
 */
const val QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG: Int = 13
/**
 * 知识点练习试题来源为无尽模式挑战.
 */
const val QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE: Int = 14
/**
 * 知识点练习试题来源为随心组合.
 */
const val QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE: Int = 12
/**
 * 章节练习试题来源为教材练习.
 */
const val QUESTION_SOURCE_TYPE_TEXTBOOK: Int = 5
/**
 * 章节练习试题来源为教材练习错题.
 */
const val QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG: Int = 6
/**
 * 巩固提升试题来源为试卷.
 */
const val QUESTION_SOURCE_TYPE_EXAM_PAPER: Int = 7
/**
 * 巩固提升试题来源为试卷错题.
 */
const val QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG: Int = 71
/**
 * 巩固提升试题来源为无尽模式.
 */
const val QUESTION_SOURCE_TYPE_ENDLESS_MODE: Int = 8
/**
 * 巩固提升试题来源为无尽模式错题.
 */
const val QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG: Int = 11
/**
 * 巩固提升试题来源为随心组合.
 */
const val QUESTION_SOURCE_TYPE_FREE_COMBINE: Int = 9
/**
 * 巩固提升试题来源为随心组合错题.
 */
const val QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG: Int = 10
/**
 * 巩固提升试题来源为合体挑战.
 */
const val QUESTION_SOURCE_TYPE_UNIT_COMBINE: Int = 16
/**
 * 巩固提升试题来源为教材练习收藏.
 */
const val QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED: Int = 17
/**
 * 巩固提升试题来源为作业.
 */
const val QUESTION_SOURCE_TYPE_HOMEWORK: Int = 18
/**
 * 巩固提升试题来源为作业错题.
 */
const val QUESTION_SOURCE_TYPE_HOMEWORK_WRONG: Int = 19
/**
 * 巩固提升试题来源为作业考试.
 */
const val QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER: Int = 20
/**
 * 课程学习试题来源为教材练习作业.
 */
const val QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK: Int = 21
