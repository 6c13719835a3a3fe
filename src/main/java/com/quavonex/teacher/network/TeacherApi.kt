/*
 * Retrofit description of the teacher back end: every call is a suspend POST returning a
 * ResponseResult wrapper, so callers must invoke it from a coroutine. Simple identifiers travel as
 * query parameters, while larger payloads are built by callers as string-keyed maps and sent as
 * the request body. Several Kotlin parameter names differ from the names sent on the wire, and
 * some endpoints are declared twice with different result types.
 */
package com.quavonex.teacher.network

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.network.model.SubjectBean
import com.quavonex.teacher.network.model.BookCatalog
import com.quavonex.teacher.network.model.BookCatalogResult
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.network.model.ClassGroupListResult
import com.quavonex.teacher.network.model.ExamModule
import com.quavonex.teacher.network.model.ExamRecordsResult
import com.quavonex.teacher.network.model.ExamStudentResult
import com.quavonex.teacher.network.model.GroupStudentResult
import com.quavonex.teacher.network.model.HomeworkCatalogResult
import com.quavonex.teacher.network.model.HomeworkDetails
import com.quavonex.teacher.network.model.HomeworkListResult
import com.quavonex.teacher.network.model.HomeworkQuestionResult
import com.quavonex.teacher.network.model.PracticeCatalogResult
import com.quavonex.teacher.network.model.QuestionSettingResult
import com.quavonex.teacher.network.model.SubjectBookUnitResult
import com.quavonex.teacher.ui.exam.create.ExamAuthInfo
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TeacherApi {

    @POST("userClassManage/saveUserClass")
    suspend fun saveClassGroup(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseResult<ClassGroup>

    @POST("userClassManage/mineUserClass")
    suspend fun getClassGroupList(): ResponseResult<ClassGroupListResult>

    @POST("userClassManage/getUserByClassId")
    suspend fun getClassGroupStudents(@Query("classId") classId: Int): ResponseResult<GroupStudentResult>

    @POST("userClassManage/removeGroupById")
    suspend fun deleteClassGroup(@Query("groupId") groupId: Int): ResponseResult<Any>

    /**
     * examId goes out as majorId and goodsId as commodityId.
     */
    @POST("authority/paperAuthentication")
    suspend fun getExamAuth(@Query("majorId") examId: Int, @Query("commodityId") goodsId: Int): ResponseResult<ExamAuthInfo>

    @POST("index/getHelpExamClassifier")
    suspend fun getTeacherExamModule(): ResponseResult<List<ExamModule>>

    @POST("questionWorkManage/getQuestionWorkRecord")
    suspend fun teacherExamList(): ResponseResult<ExamRecordsResult>

    /**
     * The ids string is sent unchanged as the single workId query value.
     */
    @POST("questionWorkManage/removeQuestionWorkById")
    suspend fun deleteTeacherExam(@Query("workId") ids: String): ResponseResult<Any>

    @POST("questionWorkManage/getQuestionWorkById")
    suspend fun getTeacherExamStudent(@Query("workId") workId: Int): ResponseResult<ExamStudentResult>

    /**
     * Body maps typed Map<String, Any> do not accept null values, unlike the Any? variants.
     */
    @POST("questionWorkManage/saveQuestionWorkUser")
    suspend fun saveTeacherExam(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<Any>

    @POST("questionWork/getAllMajor")
    suspend fun getSubject(): ResponseResult<List<SubjectBean>>

    @POST("textbookDetail/getTextbookStudy")
    suspend fun getCourseCatalogList(@Query("textbookId") courseId: Int): ResponseResult<HomeworkCatalogResult>

    @POST("textbookDetail/getExerciseCatalog")
    suspend fun getCoursePracticeList(@Query("textbookId") courseId: Int): ResponseResult<PracticeCatalogResult>

    /**
     * Same endpoint as getCourseCatalogList; only the type the response is parsed into differs.
     */
    @POST("textbookDetail/getTextbookStudy")
    suspend fun getBookCatalogList(@Query("textbookId") courseId: Int): ResponseResult<BookCatalogResult>

    @POST("questionWorkManage/getQuestionInfo")
    suspend fun getHomeworkQuestionList(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<HomeworkQuestionResult>

    @POST("jobRecordManage/saveJobRecord")
    suspend fun saveTextbookPracticeHomework(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseResult<Any>

    /**
     * Retrofit leaves a null tagId out of the query, so the default asks without a tag.
     */
    @POST("questionBank/getTagByMajor")
    suspend fun getStudentQuestionTag(@Query("majorId") subjectId: Int, @Query("tagId") tagId: Int? = null): ResponseResult<List<BookCatalog>>


    /**
     * The defaults request page 1 with 1000 rows, so one call normally fetches the whole list.
     */
    @POST("jobRecordManage/getJobRecordListByCreateUser")
    suspend fun getHomeworkList(@Query("state") type: Int, @Query("current") pageIndex: Int = 1, @Query("size") pageSize: Int = 1000): ResponseResult<HomeworkListResult>

    @POST("jobRecordManage/getJobInfo")
    suspend fun getTextbookHomeworkDetail(@Query("id") id: Int): ResponseResult<HomeworkDetails>

    @POST("jobRecordManage/updateJobState")
    suspend fun publishTextbookHomework(@Query("id") id: Int): ResponseResult<Any>

    /**
     * idsJson is passed as one query string whose format is built by the caller.
     */
    @POST("jobRecordManage/deleteJob")
    suspend fun deleteTextbookHomework(@Query("idsJson") idsJson: String): ResponseResult<Any>

    /**
     * Same endpoint and signature as saveTextbookPracticeHomework; the two differ only by name.
     */
    @POST("jobRecordManage/saveJobRecord")
    suspend fun saveTextbookHomework(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseResult<Any>

    @POST("jobRecordManage/updateJobUserInfo")
    suspend fun saveTextbookStudent(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<Any>

    @POST("jobRecordManage/getJobRecordInfoById")
    suspend fun getStudentTextbookHomeworkDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<HomeworkDetails>

    /**
     * subjectId is sent as majorTypeId.
     */
    @POST("questionWorkManage/getTextbookTree")
    suspend fun getSubjectBookUnitList(@Query("majorTypeId") subjectId: Int): ResponseResult<SubjectBookUnitResult>

    @POST("questionWorkManage/getQuestionTypeList")
    suspend fun getSubjectQuestionData(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseResult<QuestionSettingResult>

    /**
     * Same query shape as getStudentQuestionTag, but under the questionWorkManage path.
     */
    @POST("questionWorkManage/getTagByMajor")
    suspend fun getSubjectFilterTag(@Query("majorId") subjectId: Int, @Query("tagId") tagId: Int? = null): ResponseResult<List<BookCatalog>>

    @POST("questionWorkManage/saveQuestionWork")
    suspend fun saveExamData(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResponseResult<Any>

    @POST("adminAudit/teacherApplication")
    suspend fun becomeTeacher(@Body params: Map<String, @JvmSuppressWildcards Any>): ResponseResult<Any>
}
