package com.quavonex.edu.questionbank.network.model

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
    // Numbering and child position fall back to 0 when there is no earlier copy, so a fresh
    // question starts at the first child.
    it.questionNumber = old?.questionNumber ?: 0
    it.childQuestionIndex = old?.childQuestionIndex ?: 0
    it.showAnalysis = old?.showAnalysis ?: false
    it.stopChildMedia = old?.stopChildMedia ?: false
    // 视频相同时才沿用旧的播放信息
    if (it.contentMediaVo?.vid == old?.contentMediaVo?.vid) {
        // Play state is kept only if both videos share the same vid; a changed video drops stale
        // playback info. When both are null the ids still match, so old info carries over.
        it.stemVideoInfo = old?.stemVideoInfo
    }
    if (it.analysisMediaVo?.vid == old?.analysisMediaVo?.vid) {
        it.analysisVideoInfo = old?.analysisVideoInfo
    }
    it.analysisWatched = old?.analysisWatched ?: false
}


/**
 * Parent rebuild keeps only numbering and child position; answer and collect state are reset to
 * null.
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
