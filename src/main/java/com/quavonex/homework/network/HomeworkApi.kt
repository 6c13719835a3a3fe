/*
 * Retrofit interface for the homework backend. Each suspend method sends a POST whose arguments
 * all go out as query parameters, and it returns the decoded body wrapped in ResponseResult. The
 * subject filters take a nullable Int, and Retrofit leaves out a query parameter whose value is
 * null.
 */
package com.quavonex.homework.network

import com.quavonex.common.network.model.AuthorityBean
import com.quavonex.common.network.model.ResponseResult
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeworkApi {

    @POST("questionWork/getAllMajor")
    suspend fun getHomeworkSubject(): ResponseResult<List<SubjectBean>>

    @POST("questionWork/getQuestionWork")
    suspend fun getHomeworkList(@Query("majorId") subjectId: Int?): ResponseResult<HomeworkListResult>

    /**
     * The error list and the recommended list both decode into HomeworkErrorResult, so a change to
     * that class affects both endpoints.
     */
    @POST("questionWork/getErrorQuestionWork")
    suspend fun getHomeworkErrorList(@Query("majorId") subjectId: Int?): ResponseResult<HomeworkErrorResult>

    @POST("questionWork/getPerfectQuestionWork")
    suspend fun getRecommendHomeworkList(@Query("majorId") subjectId: Int?): ResponseResult<HomeworkErrorResult>

    @POST("textbookDetail/getTextbookStudy")
    suspend fun getCourseCatalogList(@Query("textbookId") courseId: Int): ResponseResult<HomeworkCatalogResult>

    @POST("textbookDetail/getExerciseCatalog")
    suspend fun getCoursePracticeList(@Query("textbookId") courseId: Int): ResponseResult<PracticeCatalogResult>

    /**
     * The list is paged with current and size, and each page holds 20 records unless the caller
     * passes another size.
     */
    @POST("userJobRecord/getMyJobRecordList")
    suspend fun getTextbookHomeworkList(
        @Query("state") state: Int,
        @Query("current") pageIndex: Int,
        @Query("size") pageSize: Int = 20
    ): ResponseResult<TextbookHomeworkResult>

    /**
     * Progress is sent as 0.0 when the caller omits it, and the body is typed Any, so nothing in
     * it is read.
     */
    @POST("videoInfo/submitProgress")
    suspend fun uploadProgress(
        @Query("courseId") courseId: Int,
        @Query("sectionId") sectionId: Int,
        @Query("type") type: Int,
        @Query("progress") progress: Double = 0.0,
    ): ResponseResult<Any>

    @POST("userJobRecord/getMyJobRecordInfoById")
    suspend fun getTextbookHomework(
        @Query("jobId") jobId:Int
    ):ResponseResult<HomeworkDetails>

    @POST("authority/hasAuthority")
    suspend fun checkAuthority(
        @Query("bizId") bizId:Int,
        @Query("type") type: Int,
    ):ResponseResult<AuthorityBean>
}
