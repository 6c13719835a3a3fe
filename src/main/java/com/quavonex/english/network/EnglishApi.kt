/*
 * Declares suspend Retrofit endpoints for English practice: fetching media, reading and word data,
 * saving and submitting reading and word practice, submitting homework, reporting progress and
 * awarding points. Each call returns its payload wrapped in ResponseResult and suspends the
 * calling coroutine until the request finishes. Body-based calls send an untyped Map<String, Any>
 * that the shared Retrofit converter serializes, so the keys the server expects come from callers
 * and nothing here checks them. The other calls pass ids as query parameters even on POST.
 * getReadingItem and uploadProgress give defaults for bizType, progress and type, so callers may
 * leave those out.
 */
package com.quavonex.english.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.english.network.model.AudioInfo
import com.quavonex.english.network.model.LearningResult
import com.quavonex.english.network.model.ReadingDataResult
import com.quavonex.english.network.model.ReadingModifyResult
import com.quavonex.english.network.model.ReadingResult
import com.quavonex.english.network.model.WordListResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Makes Kotlin emit Map<String, Any> parameters as plain Map<String, Object> rather than with
 * wildcard types. Without it, Retrofit reads the Java signature when it builds the proxy and
 * rejects parameters whose types contain wildcards.
 */
@JvmSuppressWildcards
interface EnglishApi {
    /**
     * 获取音频信息
     * @return AudioInfo
     */
    @GET("questionBank/getQuestionMedia")
    suspend fun getAudioInfo(@Query("vid") vid: String): ResponseResult<AudioInfo>

    /**
     * 练习积分
     * @return String
     */
    @POST("personalCenter/updateIntegralByType")
    suspend fun getPoints(@Body params:Map<String,Any>): ResponseResult<String>

    /**
     * 获取朗读的信息
     * @return ReadingDataResult
     */
    @POST("englishPractice/getLanguagePracticeInfo")
    suspend fun getReadingData(@Body params: Map<String,Any>): ResponseResult<ReadingDataResult>

    /**
     * @param nodeId Int
     * @param bizType Int
     * @return ReadingModifyResult
     */
    @POST("studyDataEdit/getAppDataInfo")
    suspend fun getReadingItem(
        @Query("bizId") nodeId: Int,
        @Query("bizType") bizType: Int = 2
    ): ResponseResult<ReadingModifyResult>

    /**
     * 获取单词的信息
     * @return WordListResult
     */
    @POST("englishPractice/getEnglishWordsList")
    suspend fun getWordsList(@Body params: Map<String,Any>): ResponseResult<WordListResult>

    /**
     * 保存朗读
     * @return ResponseResult<Any>
     */
    @POST("englishPractice/saveLanguagePractice")
    suspend fun saveReadingResult(@Body params: Map<String,Any>): ResponseResult<Any>

    /**
     * 保存单词
     * @return ResponseResult<Any>
     */
    @POST("englishPractice/saveWordPractice")
    suspend fun saveWordsLearning(@Body params: Map<String,Any>): ResponseResult<Any>

    /**
     * 提交朗读
     * @return ReadingResult
     */
    @POST("englishPractice/submitLanguagePractice")
    suspend fun submitReadingResult(@Body params: Map<String,Any>): ResponseResult<ReadingResult>

    /**
     * 提交单词
     * @return LearningResult
     */
    @POST("englishPractice/submitWordPractice")
    suspend fun submitWordsLearning(@Body params: Map<String,Any>): ResponseResult<LearningResult>

    /**
     * 提交作业
     * @return ResponseResult<Any>
     */
    @POST("userJobRecord/submitJobRecordInfoById")
    suspend fun submitTextbookHomework(
        @Query("id") homeworkId: Int,
        @Query("nodeId") nodeId: Int,
        @Query("type") type: Int
    ): ResponseResult<Any>

    /**
     * 记录学习进度
     * @param courseId Int
     * @param sectionId Int
     * @param progress Double
     * @param type Int
     * @return ResponseResult<Any>
     */
    @POST("videoInfo/submitProgress")
    suspend fun uploadProgress(
        @Query("courseId") courseId: Int,
        @Query("sectionId") sectionId: Int,
        @Query("progress") progress: Double = 0.0,
        @Query("type") type: Int = 2
    ): ResponseResult<Any>
}
