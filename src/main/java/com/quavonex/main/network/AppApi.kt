/*
 * Declares the Retrofit endpoints for the main app module, each returning the server's
 * ResponseResult envelope around a model type. Two styles are mixed. The Observable methods build
 * a cold RxJava stream whose request runs only when subscribed. The suspend methods run the
 * request when called and must be invoked from a coroutine. Retrofit names each URL parameter
 * after its @Query annotation, not the Kotlin parameter, so several arguments are sent under
 * different names. Some paths are declared more than once, each copy decoding the same response
 * into a different model.
 */
package com.quavonex.main.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.network.model.SubjectBean
import com.quavonex.course.network.model.AuthorityBean
import com.quavonex.main.network.model.About
import com.quavonex.main.network.model.BasicInfo
import com.quavonex.main.network.model.ChallengeConfig
import com.quavonex.main.network.model.ChallengeQuestionResult
import com.quavonex.main.network.model.ChallengeResult
import com.quavonex.main.network.model.CollectedBook
import com.quavonex.main.network.model.CombineQuestionType
import com.quavonex.main.network.model.CombineRecordsResult
import com.quavonex.main.network.model.CombineUnitNode
import com.quavonex.main.network.model.ExamData
import com.quavonex.main.network.model.ExchangedTextbookResult
import com.quavonex.main.network.model.GoodsListResult
import com.quavonex.main.network.model.HomeData
import com.quavonex.main.network.model.HomeworkPopupBean
import com.quavonex.main.network.model.MainDialogResult
import com.quavonex.main.network.model.MineData
import com.quavonex.main.network.model.PaperListResult
import com.quavonex.main.network.model.PersonDataBean
import com.quavonex.main.network.model.PointResult
import com.quavonex.main.network.model.PracticeRecordsResult
import com.quavonex.main.network.model.QuestionTypeItem
import com.quavonex.main.network.model.RankingResult
import com.quavonex.main.network.model.RedeemCodeInfo
import com.quavonex.main.network.model.SchoolItem
import com.quavonex.main.network.model.StudyData
import com.quavonex.main.network.model.StudyRecordResult
import com.quavonex.main.network.model.SubjectListResult
import com.quavonex.main.network.model.SystemMessage
import com.quavonex.main.network.model.TeachingHomeData
import com.quavonex.main.network.model.TestItem
import com.quavonex.main.network.model.TestSubjectData
import com.quavonex.main.network.model.TextbookListResult
import com.quavonex.main.network.model.TextbookSection
import com.quavonex.main.network.model.UserProfile
import com.quavonex.main.network.model.VideoListResult
import com.quavonex.main.network.model.WrongCollectionResult
import com.quavonex.main.ui.mine.feedback.FAQ
import com.quavonex.main.ui.mine.feedback.MyFeedBackBean
import com.quavonex.main.ui.mine.setting.cancel.Account
import com.quavonex.main.ui.mine.setting.cancel.CancelAccountInfo
import com.quavonex.main.ui.teaching.video.VideoParams
import com.quavonex.teacher.network.model.QuestionSettingResult
import com.quavonex.teacher.ui.exam.create.ExamAuthInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppApi {

    @GET("token/logout")
    fun logout(@Query("macAddress") macAddress: String): Observable<ResponseResult<String>>

    @GET("token/deleteUser")
    fun cancelAccount(): Observable<ResponseResult<Any>>

    @GET("token/checkOldPhone")
    fun checkOldPhone(
        @Query("type") type: Int?,
        @Query("phone") phone: String?,
        @Query("code") code: String?
    ): Observable<ResponseResult<Any>>

    @GET("index/getIndex")
    suspend fun getHomeData(): ResponseResult<HomeData>

    @POST("popUps/getPopUpsList")
    suspend fun getPopUps(): ResponseResult<MainDialogResult>

    @POST("personalCenter/submitFeedback")
    fun submitFeedback(
        @Query("feedbackContent") content: String,
        @Query("feedBackPic") imageAddress: String,
        @Query("phone") phone: String
    ): Observable<ResponseResult<Any>>

    @POST("personalCenter/getCommonProblems")
    fun getFAQ(): Observable<ResponseResult<List<FAQ>>>

    @GET("personalCenter/getFeedbackList")
    fun getMyFeedback(): Observable<ResponseResult<List<MyFeedBackBean>>>

    /**
     * Paging here uses current and size. The study-record and challenge endpoints use page and
     * limit instead, so the names must match each endpoint.
     */
    @POST("myOrder/getMessageList")
    fun getMessageList(
        @Query("type") type: Int,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): Observable<ResponseResult<List<SystemMessage>>>

    @POST("myOrder/clickSystemMessage")
    fun setMessageRead(
        @Query("type") type: Int,
        @Query("id") id: Int
    ): Observable<ResponseResult<Any>>

    /**
     * The personalCenter/getStudentInfo path is declared three times, here and as getStudentInfo
     * and getAccount. Each copy parses the same response into its own model, so a server change
     * affects all three.
     */
    @GET("personalCenter/getStudentInfo")
    fun getUserProfile(): Observable<ResponseResult<UserProfile>>

    @GET("personalCenter/updateUserInfo")
    fun updateMyProfile(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseResult<Any>>

    @POST("personalCenter/exchangeTextbook")
    suspend fun exchangeTextbook(
        @Query("code") code: String
    ): ResponseResult<Any>

    @POST("personalCenter/getExchangedTextbook")
    suspend fun getExchangedTextbookList(): ResponseResult<ExchangedTextbookResult>

    @GET("config/aboutUs")
    fun getAboutUs(): Observable<ResponseResult<About>>

    @POST("personalCenter/updateIntegralByType")
    fun getPoints(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseResult<String>>

    /**
     * pageSize defaults to 20 only for Kotlin callers. Retrofit sends whatever value the call ends
     * up with as size.
     */
    @POST("personalCenter/getIntegralRecordByUserId")
    fun getMyPoints(
        @Query("current") pageIndex: Int,
        @Query("size") pageSize: Int = 20
    ): Observable<ResponseResult<PointResult>>

    /**
     * This hits the same path as getMyPoints, but the defaults request page 1 with a single
     * record. The result is the smallest page the endpoint serves.
     */
    @POST("personalCenter/getIntegralRecordByUserId")
    suspend fun getPointsCount(
        @Query("current") pageIndex: Int=1,
        @Query("size") pageSize: Int = 1
    ): ResponseResult<PointResult>

    @POST("personalCenter/getIntegralRule")
    suspend fun getPointsRule(): ResponseResult<String>

    @GET("personalCenter/getStudentInfo")
    fun getStudentInfo(): Observable<ResponseResult<PersonDataBean>>

    @GET("personalCenter/getStudentInfo")
    fun getAccount(): Observable<ResponseResult<Account>>

    @POST("personalCenter/signIn")
    suspend fun checkIn(): ResponseResult<Int>

    @GET("config/getAccountCancellationHit")
    fun getCancelAccountInfo(): Observable<ResponseResult<CancelAccountInfo>>

    /**
     * The defaults are empty strings, not null. Retrofit therefore still sends type and cityName
     * with empty values rather than leaving them out.
     */
    @GET("commonData/getAllSchoolList")
    fun getSchoolList(
        @Query("type") type: String = "",
        @Query("cityName") cityName: String = ""
    ): Observable<ResponseResult<List<SchoolItem>>>

    @POST("authority/hasAuthority")
    suspend fun checkAuthority(
        @Query("bizId") bizId: Int,
        @Query("type") type: Int
    ): ResponseResult<AuthorityBean>


    @GET("index/getTeacherIndex")
    suspend fun getTeachingHomeData(): ResponseResult<TeachingHomeData>

    @POST("personalCenter/readTextbookJobSystemMessage")
    fun setHomeworkMessageRead(
        @Query("messageIds") ids: String
    ): Observable<ResponseResult<Any>>

    /**
     * markAsRead and removeMessage take identical parameters and differ only in path. Both send
     * all ids inside one string parameter.
     */
    @POST("notify/batchMarkAsReadMessages")
    fun markAsRead(
        @Query("type") type: Int,
        @Query("ids") ids: String
    ): Observable<ResponseResult<Any>>

    @POST("notify/batchRemoveMessages")
    fun removeMessage(
        @Query("type") type: Int,
        @Query("ids") ids: String
    ): Observable<ResponseResult<Any>>

    @POST("userClass/joinUserClass")
    suspend fun joinClass(
        @Query("uniCode") code: String
    ): ResponseResult<Any>

    /**
     * This reads config/getAppConfig, the same path CommonApi.getAppConfig decodes as AppConfig.
     * Here the response is decoded as HomeworkPopupBean.
     */
    @GET("config/getAppConfig")
    suspend fun getHomeworkPopup(): ResponseResult<HomeworkPopupBean>

    @POST("personalCenter/notRemind")
    fun notRemindHomeworkMessage(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseResult<Any>>

    @POST("videoLibrary/getVideoLibraryList")
    suspend fun getVideoList(
        @Query("current") pageIndex: Int,
        @Query("size") pageSize: Int = 20
    ): ResponseResult<VideoListResult>

    @POST("videoLibrary/getPlayParam")
    suspend fun getVideoParam(@Query("id") videoId: Int): ResponseResult<VideoParams>

    @POST("questionWork/getAllMajor")
    suspend fun getSubject(): ResponseResult<List<SubjectBean>>

    @POST("textbookDetail/getClassificationList")
    suspend fun getSubjectList(@Query("type") type: Int): ResponseResult<SubjectListResult>

    @POST("textbookDetail/getStudyRecordList")
    suspend fun getTextbookRecordsList(@Query("classificationId") subjectId: Int): ResponseResult<TextbookListResult>

    /**
     * This endpoint sends page and limit rather than current and size. learnType has no default
     * and must always be passed.
     */
    @POST("rankingAndStatistics/getStudyRecordStatistics")
    suspend fun getStudyRecordsList(
        @Query("page") pageIndex: Int,
        @Query("learnType") learnType: Int,
        @Query("limit") pageSize: Int = 20
    ): ResponseResult<StudyRecordResult>

    @POST("rankingAndStatistics/getStudyStatistics")
    suspend fun getStudyData(): ResponseResult<StudyData>

    /**
     * progress is a Double and is sent in its string form, so 0.5 goes out as progress=0.5.
     */
    @POST("videoLibrary/submitProgress")
    suspend fun uploadVideoProgress(
        @Query("id") videoId: Int,
        @Query("progress") progress: Double
    ): ResponseResult<Any>

    @POST("rankingAndStatistics/getRanking")
    suspend fun getRankingList(): ResponseResult<RankingResult>

    @GET("personalCenter/getMine")
    suspend fun getMineData(): ResponseResult<MineData>

    /**
     * getTestList and getTestSubjectList send the identical request and return the same type.
     */
    @POST("index/getHelpExamClassifier")
    suspend fun getTestList(): ResponseResult<List<TestItem>>

    @POST("index/getHelpExamClassifier")
    suspend fun getTestSubjectList(): ResponseResult<List<TestItem>>

    /**
     * The index/getBoosterIndex path is also declared as getExamData, which decodes the same
     * response as ExamData instead of TestSubjectData.
     */
    @POST("index/getBoosterIndex")
    suspend fun getTestSubjectData(@Query("classificationId") subjectId: Int): ResponseResult<TestSubjectData>

    @POST("questionBank/getBrushRecord")
    suspend fun getPracticeRecords(@Query("classificationId") examId: Int): ResponseResult<PracticeRecordsResult>

    @POST("questionBank/getErrorRecord")
    suspend fun getErrorRecords(
        @Query("classificationId") examId: Int,
        @Query("saveType") saveType: Int
    ): ResponseResult<WrongCollectionResult>

    @POST("questionBank/getQuestionCountByMajor")
    suspend fun getExamQuestionType(@Query("classificationId") examId: Int): ResponseResult<List<QuestionTypeItem>>


    @POST("textbookDetail/getCollectTextbook")
    suspend fun getCollectedBookList(@Query("classificationId") examId: Int): ResponseResult<CollectedBook>

    /**
     * getCommonTextbookList sends the identical request. In both, subjectId travels under the name
     * classificationTypeId.
     */
    @POST("index/getTextbookByMainClassificationType")
    suspend fun getTextbookList(@Query("classificationTypeId") subjectId: Int): ResponseResult<List<TextbookSection>>

    @POST("index/getTextbookByMainClassificationType")
    suspend fun getCommonTextbookList(@Query("classificationTypeId") subjectId: Int): ResponseResult<List<TextbookSection>>

    @POST("index/getEducationalResearchReferences")
    suspend fun getTeachingGoodsList(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<GoodsListResult>

    /**
     * The Kotlin parameter is named examId but is sent as knowledgeId. This path is also declared
     * as getKnowledgeExamQuestionType with a different result model.
     */
    @POST("questionKnowledge/getQuestionCountByMajor")
    suspend fun getKnowledgeCombineQuestionType(@Query("knowledgeId") examId: Int): ResponseResult<List<CombineQuestionType>>

    @POST("questionKnowledge/getKnowledgeInfoById")
    suspend fun getKnowledgeInfo(@Query("id") id: Int): ResponseResult<BasicInfo>

    @POST("questionKnowledge/getBrushRecord")
    suspend fun getKnowledgePracticeRecords(@Query("knowledgeId") examId: Int): ResponseResult<PracticeRecordsResult>

    @POST("questionKnowledge/getErrorRecord")
    suspend fun getKnowledgeErrorRecords(
        @Query("knowledgeId") examId: Int,
        @Query("saveType") saveType: Int
    ): ResponseResult<WrongCollectionResult>

    @POST("questionKnowledge/getQuestionCountByMajor")
    suspend fun getKnowledgeExamQuestionType(@Query("knowledgeId") examId: Int): ResponseResult<List<QuestionTypeItem>>


    @POST("questionKnowledge/getExamRecord")
    suspend fun getKnowledgeCombineRecords(@Query("knowledgeId") examId: Int): ResponseResult<CombineRecordsResult>


    @POST("unitVolume/getUnitTree")
    suspend fun getUnitList(): ResponseResult<List<CombineUnitNode>>

    @POST("unitVolume/getQuestionCountByUnit")
    suspend fun getUnitCombineQuestionType(@Query("unitIds") unitIds: String): ResponseResult<List<CombineQuestionType>>


    /**
     * examId is nullable. When it is null, the classificationId parameter is dropped from the URL
     * entirely.
     */
    @POST("unitVolume/getExamRecord")
    suspend fun getUnitCombineRecords(@Query("classificationId") examId: Int?): ResponseResult<CombineRecordsResult>

    /**
     * This sends classificationIds as one string, whereas getUnitCombineRecords sends a single
     * optional Int under classificationId.
     */
    @POST("questionBank/getExamRecord")
    suspend fun getCombineRecords(@Query("classificationIds") examId: String): ResponseResult<CombineRecordsResult>

    /**
     * tags defaults to null, which leaves the parameter out. Passing any string, even an empty
     * one, adds it.
     */
    @POST("questionBank/getQuestionCountByMajorEdit")
    suspend fun getCombineQuestionType(
        @Query("classificationId") examId: Int,
        @Query("tags") tags: String? = null
    ): ResponseResult<QuestionSettingResult>

    @POST("liNianZhenTi/getTopicCatalog")
    suspend fun getHistoryPaper(@Query("mainClassificationId") examId: Int): ResponseResult<PaperListResult>

    @POST("liNianZhenTi/getTopicErrorCatalog")
    suspend fun getHistoryPaperWrong(@Query("mainClassificationId") examId: Int): ResponseResult<PaperListResult>

    @POST("index/getBoosterIndex")
    suspend fun getExamData(@Query("classificationId") examId: Int): ResponseResult<ExamData>


    @POST("challengeAnswer/getChallengeConfig")
    fun getChallengeConfig(): Observable<ResponseResult<ChallengeConfig>>

    /**
     * recordId defaults to null, so the parameter is omitted unless one is given. Because
     * pageIndex follows a defaulted parameter, Kotlin callers skipping recordId must name
     * pageIndex.
     */
    @POST("challengeAnswer/getChallengeQuestion")
    fun getChallengeQuestionList(
        @Query("recordId") recordId: Int? = null,
        @Query("page") pageIndex: Int,
        @Query("limit") pageSize: Int = 20
    ): Observable<ResponseResult<ChallengeQuestionResult>>

    @POST("challengeAnswer/saveChallengeAnswers")
    fun saveChallengeAnswer(
        @Query("recordId") recordId: Int,
        @Query("userAnswer") userAnswer: String
    ): Observable<ResponseResult<Any>>

    /**
     * continuousRoundCount is sent under the query name integralCount.
     */
    @POST("challengeAnswer/submitChallengeAnswers")
    fun submitChallengeQuestion(
        @Query("recordId") recordId: Int,
        @Query("integralCount") continuousRoundCount: Int
    ): Observable<ResponseResult<ChallengeResult>>

    /**
     * examId and goodsId travel as majorId and commodityId.
     */
    @POST("authority/paperAuthentication")
    suspend fun getExamAuth(
        @Query("majorId") examId: Int,
        @Query("commodityId") goodsId: Int
    ): ResponseResult<ExamAuthInfo>

    @POST("personalCenter/getConversionVoByCode")
    suspend fun getRedeemCodeInfo(
        @Query("code") code: String
    ): ResponseResult<RedeemCodeInfo>

}
