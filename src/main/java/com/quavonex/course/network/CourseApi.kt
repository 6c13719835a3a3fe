/*
 * Declares the course HTTP endpoints as a Retrofit service: textbook, collected, practice,
 * wrong-answer and teacher-book catalogs, video play parameters, material trees and feedback,
 * authority checks and purchase, progress and study-report uploads, points, collect toggling and
 * share links. Each method returns an RxJava Observable of ResponseResult whose data type is what
 * Retrofit's converter parses the response into. Most methods send IDs as query parameters, even
 * on POST, and a few send a map as the request body. Only getDownloadedCourseCatalogList uses GET.
 */
package com.quavonex.course.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.course.network.model.AuthorityBean
import com.quavonex.course.network.model.CatalogNode
import com.quavonex.course.network.model.PracticeCatalogResult
import com.quavonex.course.network.model.TeacherBookInfo
import com.quavonex.course.network.model.TextbookInfo
import com.quavonex.course.network.model.VideoPlayParamResult
import com.quavonex.course.ui.detail.catalog.CourseCatalogResult
import com.quavonex.course.ui.detail.catalog.CourseVideoParamsResult
import com.quavonex.course.ui.detail.material.MaterialCatalogResult
import com.quavonex.course.ui.detail.material.MaterialVideoResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CourseApi {
    /**
     * 获取课程目录
     */
    @POST("textbookDetail/getTextbookStudy")
    fun getCourseCatalogList(@Query("textbookId") courseId: Int): Observable<ResponseResult<CourseCatalogResult>>

    /**
     * 获取收藏课程目录
     */
    @POST("textbookDetail/getTextbookCollectCatalog")
    fun getCollectedCourseCatalogList(@Query("textbookId") courseId: Int): Observable<ResponseResult<CourseCatalogResult>>

    /**
     * 获取课程框架
     */
    @POST("textbookDetail/getTextbookInfo")
    fun getTextbookInfo(@Query("textbookId") courseId: Int): Observable<ResponseResult<TextbookInfo>>

    /**
     * 获取已下载的视频目录
     */
    @GET("videoInfo/getNodeListByCourseId")
    fun getDownloadedCourseCatalogList(@Query("courseId") courseId: Int): Observable<ResponseResult<List<CatalogNode>>>

    /**
     * 获取视频播放参数
     */
    @POST("videoInfo/getPlayParam")
    fun getCourseVodVideoParams(@Query("courseId") id: Int,
                                @Query("nodeId") nodeId: Int): Observable<ResponseResult<CourseVideoParamsResult>>

    /**
     * 获取课程资料目录
     */
    @POST("textbookMaterial/getTextbookMaterialTree")
    fun getMaterialCatalogList(@Query("textbookId") courseId: Int): Observable<ResponseResult<MaterialCatalogResult>>

    /**
     * 获取资料详情
     */
    @POST("textbookMaterial/getPlayParam")
    fun getMaterialVideoParams(@Query("id") id: Int): Observable<ResponseResult<MaterialVideoResult>>

    /**
     * 资料 提交反馈
     */
    @POST("textbookMaterial/submitFeedBack")
    fun materialFeedback(@Body body: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseResult<Any>>

    /**
     * 获取练习目录
     */
    @POST("textbookDetail/getExerciseCatalog")
    fun getPracticeCatalogList(@Query("textbookId") courseId: Int): Observable<ResponseResult<PracticeCatalogResult>>

    /**
     * 获取收藏练习目录
     */
    @POST("textbookDetail/getQuestionCollectCatalog")
    fun getCollectedPracticeCatalogList(@Query("textbookId") courseId: Int): Observable<ResponseResult<PracticeCatalogResult>>

    /**
     * 获取错题解析目录
     */
    @POST("textbookDetail/getExerciseErrorCatalog")
    fun getWrongCatalogList(@Query("textbookId") courseId: Int): Observable<ResponseResult<PracticeCatalogResult>>

    /**
     * 校验是否有权限
     */
    @POST("authority/hasAuthority")
    fun checkAuthority(@Query("bizId") bizId: Int,
                       @Query("type") type: Int): Observable<ResponseResult<AuthorityBean>>

    /**
     * 购买
     */
    @POST("authority/deblock")
    fun buy(@Query("goodsType") goodsType: Int,
            @Query("goodsId") goodsId: Int): Observable<ResponseResult<Any>>

    /**
     * 获取视频播放参数
     */
    @POST("videoInfo/playVideoByVid")
    fun getVideoPlayParams(@Query("vid") vid: String): Observable<ResponseResult<VideoPlayParamResult>>

    /**
     * 上报视频播放进度
     */
    @POST("videoInfo/submitProgress")
    fun uploadProgress(@Query("courseId") courseId: Int,
                       @Query("sectionId") sectionId: Int,
                       @Query("progress") progress: Double,
                       @Query("actualDuration") actualDuration: Long,
                       @Query("type") type: Int = 1): Observable<ResponseResult<Any>>

    /**
     * 获取上次播放记录
     */
    @POST("videoInfo/getUserLastRecord")
    fun getPlayHistory(@Query("courseId") courseId: Int): Observable<ResponseResult<Int>>

    /**
     * 获取上次播放练习记录
     */
    @POST("coursePack/getUserLastRecord")
    fun getPracticeHistory(@Query("courseId") courseId: Int): Observable<ResponseResult<Int>>

    /**
     * 获取学分接口
     */
    @POST("personalCenter/updateIntegralByType")
    fun getPoints(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseResult<String>>

    /**
     * 上报到学习报告
     */
    @POST("rankingAndStatistics/submitStudyRecord")
    fun submitToStudyReport(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseResult<Any>>

    /**
     * add and delete collected video
     */
    @POST("textbookDetail/changeNodeCollectStatus")
    fun changeCollectState(@Query("nodeId") nodeId: Int,
                           @Query("status") status: Int): Observable<ResponseResult<Any>>

    /**
     * 获取课导目录
     */
    @POST("educationalResearchReferences/getEducationalResearchReferencesById")
    fun getTeacherBookCatalogList(@Query("id") courseId: Int): Observable<ResponseResult<CourseCatalogResult>>

    /**
     * 获取课导框架
     */
    @POST("educationalResearchReferences/getEducationalResearchReferencesById")
    fun getTeacherBookInfo(@Query("id") id: Int): Observable<ResponseResult<TeacherBookInfo>>

    /**
     * 获取视频播放参数
     */
    @POST("educationalResearchReferences/getPlayParam")
    fun getTeacherBookVideoParams(@Query("courseId") id: Int,
                                  @Query("id") nodeId: Int): Observable<ResponseResult<CourseVideoParamsResult>>

    /**
     * 上报视频播放进度
     */
    @POST("educationalResearchReferences/submitProgress")
    fun uploadTeacherBookProgress(@Query("courseId") courseId: Int,
                                  @Query("id") sectionId: Int,
                                  @Query("progress") progress: Double): Observable<ResponseResult<Any>>

    /**
     * 获取课程分享链接
     */
    @POST("textbookDetail/shareDownUrl")
    fun getCourseShareLink(@Query("courseId") courseId: Int, @Query("type") type: Int = 1): Observable<ResponseResult<String>>
}
