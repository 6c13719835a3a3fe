/*
 * Models one question from the question API, parsed with Gson, together with the answer, grading
 * and media playback state that the client attaches to it. When a fresh copy of a question
 * arrives, combineQuestion rebuilds it from the new server fields. It carries over the collect
 * flag, answers, numbering and matching video state from the previous instance. combineParent does
 * the same for parent questions but keeps only the numbering. Answers live in one mutable string
 * list that myAnswer creates on demand, and answerResult grades that list from 0 to 3 by question
 * type and source type. Manual marking overwrites the list with a single "0" or "1" and passes the
 * question to AnswerManager.removeUserAnswer.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.annotations.SerializedName
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG
import com.quavonex.edu.questionbank.question.AnswerManager
import com.quavonex.edu.questionbank.question.fragment.isCorrect
import java.io.Serializable

/**
 * 用新题目数据重建题目，并沿用旧题目的作答与播放状态
 */
fun combineQuestion(new: QuestionData, old: QuestionData?) = QuestionData(
    new.id,
    new.questionTypeName,
    new.questionType,
    new.analysis,
    old?.isCollect,
    null,
    new.questionStem,
    new.correctAnswer,
    old?.myAnswer,
    new.questionOptions,
    new.level,
    new.parentId,
    new.supplyInfo,
    new.contentMediaVo,
    new.analysisMediaVo,
).also {
    // Numbering, child position, analysis visibility and media stop state come from the old
    // instance, so a refreshed question keeps its place; with no old question they fall back to 0
    // or false.
    it.questionNumber = old?.questionNumber ?: 0
    it.childQuestionIndex = old?.childQuestionIndex ?: 0
    it.showAnalysis = old?.showAnalysis ?: false
    it.stopChildMedia = old?.stopChildMedia ?: false
    // 视频相同时才沿用旧的播放信息
    if (it.contentMediaVo?.vid == old?.contentMediaVo?.vid) {
        // If the vid changed, stemVideoInfo stays at its null default; two null vids also count as
        // equal, so whatever the old question held is copied.
        it.stemVideoInfo = old?.stemVideoInfo
    }
    if (it.analysisMediaVo?.vid == old?.analysisMediaVo?.vid) {
        it.analysisVideoInfo = old?.analysisVideoInfo
    }
    it.analysisWatched = old?.analysisWatched ?: false
}


/**
 * Unlike combineQuestion, this drops the collect flag, the answers and all playback state, keeping
 * only the numbering; childQuestionList starts null until setChildQuestion or addChildQuestion
 * fills it.
 */
fun combineParent(new: QuestionData, old: QuestionData?) = QuestionData(
    new.id,
    new.questionTypeName,
    new.questionType,
    new.analysis,
    null,
    null,
    new.questionStem,
    new.correctAnswer,
    null,
    new.questionOptions,
    new.level,
    new.parentId,
    new.supplyInfo,
    new.contentMediaVo,
    new.analysisMediaVo,
).also {
    it.questionNumber = old?.questionNumber ?: 0
    it.childQuestionIndex = old?.childQuestionIndex ?: 0
}

/**
 * Only constructor properties take part in the generated equals, hashCode and copy, so body state
 * such as questionNumber, showAnalysis or userAnswerImg is ignored when comparing and is reset to
 * its defaults by copy.
 */
data class QuestionData(
    val id: Int,
    val questionTypeName: String,
    val questionType: Int,
    val analysis: String?,
    var isCollect: Int?,
    var childQuestionList: ArrayList<QuestionData>?,
    private val content: String?,
    @SerializedName("standardAnswerList")
    private val standardAnswer: List<String>?,
    private var userAnswer: ArrayList<String>?,
    @SerializedName("optionList")
    private var option: List<String>?,
    val level: Int = 0,
    val parentId: Int? = null,
    val supplyInfo: String? = null,
    val contentMediaVo: MediaInfo? = null, //媒体 1是视频
    val analysisMediaVo: MediaInfo? = null, //媒体 1是视频
    val answers: List<AnswersItem>? = null,
) : Serializable {
    val questionStem get() = content ?: ""    //题干
    val correctAnswer get() = standardAnswer ?: arrayListOf()  //正确答案
    val questionOptions get() = option ?: arrayListOf()    //选择题选项
    /**
     * Reading this on a null userAnswer stores a new empty list back into userAnswer, so later
     * writes through myAnswer persist; a plain read also turns null into an empty list.
     */
    val myAnswer get() = (userAnswer ?: arrayListOf<String>()).apply { userAnswer = this }   //我的答案
    var questionNumber = 0  //第几题
    var childQuestionIndex = 0
    val hasChildQuestion get() = !childQuestionList.isNullOrEmpty()   // 是否存在子问题
    val childSize get() = childQuestionList?.size ?: 0
    val stemMediaInfo get() = contentMediaVo ?: MediaInfo("","")
    val analysisMediaInfo get() = analysisMediaVo ?: MediaInfo("","")
    val analysisMediaIsVideo get() = analysisMediaInfo.mediaType == "1"  //解析是否为视频
    var stopChildMedia: Boolean = false  //二级问题的媒体是否停止播放

    // questionType type
    companion object {
        const val QUESTION_TYPE_BLANK = 0
        const val QUESTION_TYPE_SINGLE_CHOICE = 1
        const val QUESTION_TYPE_MULTI_CHOICE = 2
        const val QUESTION_TYPE_JUDGE = 3
        const val QUESTION_TYPE_ESSAY = 4
        const val QUESTION_TYPE_LISTENING = 6
        const val QUESTION_TYPE_READING_COMPREHENSION = 7
        const val QUESTION_TYPE_CLOSE_TEST = 8
        const val QUESTION_TYPE_COMPLETION = 9
        const val QUESTION_TYPE_COMPLETION_2 = 10

        /**
         * Question layout type
         * - {@code 1}: 选择题
         * - {@code 2}: 简答题
         * - {@code 3}: 填空题
         *
         */
        const val QUESTION_LAYOUT_TYPE_ESSAY = 2
        const val QUESTION_LAYOUT_TYPE_COMPLETION = 3
        const val QUESTION_LAYOUT_TYPE_CHOICE = 1
    }

    var analysisVideoInfo : QuestionVideoInfo?= null  //解析视频加载的信息
    var stemVideoInfo : QuestionVideoInfo?= null  //题干视频加载的信息
    var showAnalysis = false
    var questionSourceType = -1 // 题目来源类型
    var recommendAnswerList: ArrayList<RecommendAnswer>? = null // 推荐答案
    var analysisWatched = false // 主观题解析是否已看过
    var userAnswerImg : ArrayList<String>? = null // 主观题上传的图片

    val showMarkLayout get() = questionType == QUESTION_TYPE_COMPLETION_2  // 题型10显示标注布局
    var bottomSheetState = BottomSheetBehavior.STATE_HALF_EXPANDED

    /**
     * Level 0 or 1 counts as top level, and so does any level without a parent; for example, level
     * 2 with parentId 5 is a child.
     */
    val isRoot: Boolean get() {
        return level <= 1 || parentId == null
    }

    /**
     * Types 6, 7 and 8 count as big questions only at the root; a type 7 child returns false.
     */
    val isBigQuestion: Boolean get() {
        return if (isRoot) questionType == QUESTION_TYPE_LISTENING
                || questionType == QUESTION_TYPE_READING_COMPREHENSION
                || questionType == QUESTION_TYPE_CLOSE_TEST
        else false
    }

    val isSingleChoice get() = questionType == QUESTION_TYPE_JUDGE || questionType == QUESTION_TYPE_SINGLE_CHOICE
    val isEssayQuestion get() = questionType == QUESTION_TYPE_ESSAY
    val isCompletionQuestion get() = questionType == QUESTION_TYPE_COMPLETION || questionType == QUESTION_TYPE_COMPLETION_2
    val isListeningQuestion get() = questionType == QUESTION_TYPE_LISTENING

    val isCollected: Boolean get() {
        return isCollect == 1
    }

    var essayAnswer: String
        get() {
            // Essay answers keep the whole text in the first entry only, as the setter writes it.
            return if (userAnswer.isNullOrEmpty()) "" else userAnswer?.get(0) ?: ""
        }
        set(answer) {
            // Goes through myAnswer so the list exists first; the whole answer list is replaced by
            // this one string.
            myAnswer.run {
                clear()
                add(answer)
            }
        }

    fun addAnswer(optionIndex: String) {
        myAnswer.add(optionIndex)
    }

    /**
     * An index past the end appends at the end rather than at that index; with size 1 and index 3
     * the answer lands at position 1, so positions match correctAnswer only when blanks are
     * written in order.
     */
    fun setCompletionAnswer(index: Int, answer: String) {
        if (index >= myAnswer.size) {
            myAnswer.add(answer)
        } else {
            myAnswer[index] = answer
        }
    }

    /**
     * Clearing first leaves exactly one selected option, for single-answer questions.
     */
    fun changeAnswer(optionIndex: String) {
        myAnswer.clear()
        addAnswer(optionIndex)
    }

    /**
     * Works on userAnswer directly, so nothing happens before any answer list exists; only the
     * first equal entry is removed.
     */
    fun removeAnswer(optionIndex: String) {
        userAnswer?.remove(optionIndex)
    }

    fun hasAnswered(): Boolean {
        // A list holding only empty strings, for example cleared blanks, counts as unanswered.
        return userAnswer?.firstOrNull { it.isNotEmpty() } != null
    }

    /**
     * 已答题目，答案是否正确或答对一半或全错，或人工标注结果
     * @return 题目答案结果
     *   - 0 不选中 没有填写
     *   - 1 红色 全错
     *   - 2 黄色 答对一半
     *   - 3 绿色 全对
     */
    val answerResult: Int get() {
        // 简答题：填写了答案或上传了图片即为绿色
        if (isEssayQuestion) {
            // 人工标记的状态
            if (isShowManualMarkSource) return manualResult
            // For questions without a manual source, essay grading returns only 3 when there is
            // text or an image, and 0 otherwise; it never yields 1 or 2.
            val hasAnswer = userAnswer?.firstOrNull {
                it.isNotEmpty()
            } != null
            val hasImage = userAnswerImg?.firstOrNull {
                it.isNotEmpty()
            } != null
            return if (hasAnswer || hasImage) 3
            else 0
        }
        // 选择题对答案
        if (userAnswer.isNullOrEmpty()) return 0
        // Reached only with a non-empty answer list, because the empty case already returned 0.
        if (isCompletionQuestion) {    //完形填空
            // 题型10使用人工标注结果
            if (showMarkLayout ) return manualResult
            val emptyCount = myAnswer.count { it.isEmpty() }
            // Indexes correctAnswer by the position of each entry in myAnswer; a blank with no
            // correct entry at that position never counts as right.
            val rightCount = myAnswer.filterIndexed { index, answer -> correctAnswer.getOrNull(index)?.isCorrect(answer) == true }.size
            // With correctAnswer [a, b, c] and myAnswer [a, "", x], emptyCount is 1 of 3. If
            // isCorrect accepts only index 0, rightCount is 1, which is not 0 and not 3, so the
            // result is 2.
            return when { //   根据空答数和答对数判断答案是否完全正确
                emptyCount == myAnswer.size -> 0
                rightCount == 0 -> 1
                rightCount != correctAnswer.size -> 2
                else -> 3
            }
        } else {    //选择题和判断题都复用这里
            // Choosing more options than there are correct ones is wrong outright; for example,
            // picking [A, B, C] against [A, C] gives 1.
            if (userAnswer?.size ?: 0 > standardAnswer?.size ?: 0) return 1
            // 全部答到且正确,判定为正确；
            // 其中任何一项答错；判定为错；
            // 选的全对，没选全；判定为半对；
            val hasWrong = myAnswer.firstOrNull { !correctAnswer.contains(it) }
            // contains is an exact string match that ignores order. Against [A, C], [C, A] gives
            // 3, [A] gives 2, and [A, B] or [B] gives 1.
            if (myAnswer.size == correctAnswer.size) return if (hasWrong == null) 3 else 1
            return if (hasWrong == null) 2 else 1
        }
    }

    fun setChildQuestion(list: List<QuestionData>){
        if (childQuestionList == null) childQuestionList = arrayListOf()
        // Appends rather than replaces, so calling this twice with the same list duplicates the
        // children.
        childQuestionList?.addAll(list)
    }

    fun addChildQuestion(child:QuestionData){
        if (childQuestionList == null) childQuestionList = arrayListOf()
        childQuestionList?.add(child)
    }

    /**
     * 是否人工批改来源
     * @return true 是人工批改标记
     */
    val isShowManualMarkSource: Boolean get() {
        // Essay grading defers to manualResult only for these four source types.
        return questionSourceType == QUESTION_SOURCE_TYPE_EXAM_PAPER
                || questionSourceType == QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG
                || questionSourceType == QUESTION_SOURCE_TYPE_FREE_COMBINE
                || questionSourceType == QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG
    }

    /**
     * 获取人工批改结果
     *  答案 "0" 正确 绿色，"1" 错误 红色，其它为未批改
     */
    val manualResult: Int get() {
        // For manually marked questions the first answer entry holds the mark written by
        // markResultState, not user text; for example, ["1"] grades as 1 (red).
        val result = userAnswer?.firstOrNull()
        if (result == "0") return 3
        if (result == "1") return 1
        return 0
    }

    /**
     * 标记后修改
     * @param isCorrect 是否正确
     */
    fun markResultState(isCorrect: Boolean) {
        // Replaces the whole answer list, so any typed answer is lost once the question is marked.
        userAnswer = arrayListOf(if (isCorrect) "0" else "1")
        AnswerManager.removeUserAnswer(this)  //同时移除缓存中的答案
    }

}
