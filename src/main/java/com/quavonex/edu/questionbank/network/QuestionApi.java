/*
 * Declares the HTTP endpoints the question bank screens call, as a Retrofit interface whose
 * methods all return an RxJava Observable wrapping a ResponseResult of the server's model type.
 * Callers get an implementation from Network.getQuestionApi, so every method shares whatever base
 * URL and converters BaseNetwork sets up. The endpoints are grouped by practice mode: brushing by
 * question type, combined sets, textbook exercises, unit sets, phone papers, homework and
 * knowledge points. Within a group, the calls mostly run in this order: fetch a question list or
 * answer card, save progress with a map body, then submit with query parameters.
 */
package com.quavonex.edu.questionbank.network;

import com.quavonex.common.network.model.AuthorityBean;
import com.quavonex.common.network.model.ResponseResult;
import com.quavonex.edu.questionbank.network.model.AnswerCardResult;
import com.quavonex.edu.questionbank.network.model.AnswerResultBean;
import com.quavonex.edu.questionbank.network.model.HomeworkQuestionResult;
import com.quavonex.edu.questionbank.network.model.PracticeShareData;
import com.quavonex.edu.questionbank.network.model.QuestionList;
import com.quavonex.edu.questionbank.network.model.QuestionListResultNew;
import com.quavonex.edu.questionbank.network.model.QuestionModifyResult;
import com.quavonex.edu.questionbank.network.model.QuestionVideoInfo;
import com.quavonex.edu.questionbank.network.model.SubmitResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path. Several
 * names are overloaded, and Java picks the overload by argument list. The overloads that take an
 * idsJson string go to the NewEdition paths and return QuestionList, while the paged ones return
 * QuestionListResultNew. Two methods share questionBank/getErrorRecordById and differ only in
 * sending page and limit, and the same holds for questionKnowledge/getErrorRecordById. Page,
 * limit, current and size are boxed Integers, so a caller can pass null, and Retrofit then leaves
 * that query parameter out.
 */
public interface QuestionApi {

    //检查题目权限
    @POST("authority/hasAuthority")
    Observable<ResponseResult<AuthorityBean>> checkAuthority(@Query("bizId") int bizId, @Query("type") int type);

    @POST("studyDataEdit/getAppDataInfo")
    Observable<ResponseResult<QuestionModifyResult>> getModifyQuestion(@Query("bizId") int bizId, @Query("bizType") int bizType);

    /**
     * 获取题目列表
     * @param catalogId 章节id
     */
    @POST("questionBank/getQuestionInfo")
    Observable<ResponseResult<QuestionListResultNew>> getQuestionList(@Query("catalogId") String catalogId,
                                                                      @Query("recordId") int recordId,
                                                                      @Query("isReset") int isReset,
                                                                      @Query("catchUserAnswer") int catchUserAnswer,
                                                                      @Query("current") Integer current,
                                                                      @Query("size") Integer size);

    /**
     * 保存题目答案
     */
    @FormUrlEncoded
    @POST("questionBank/saveUserAnswer")
    Observable<ResponseResult<AnswerResultBean>> saveQuestionAnswer(@Query("catalogId") int catalogId,
                                                                    @Query("recordId") int recordId,
                                                                    @Field("userAnswer") String userAnswer,
                                                                    @Query("duration") String duration);

    /**
     * 提交题目答案
     */
    @POST("questionBank/submitUserAnswer")
    Observable<ResponseResult<SubmitResult>> submitQuestionAnswer(@Query("catalogId") int catalogId, @Query("recordId") int recordId);

    /**
     * 修改收藏状态
     */
    @GET("questionBank/changeCollecStatus")
    Observable<ResponseResult<Object>> changeCollectStatus(@Query("catalogId") int catalogId, @Query("questionId") int questionId, @Query("status") int status);

    //获取错题，复刷题列表
    @POST("questionBank/getErrorRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getEndlessErrorQuestionList(@Query("recordId") int recordId, @Query("saveType") int saveType,@Query("isRedo") int isRedo, @Query("page") Integer page, @Query("limit") Integer limit);

    //获取复刷题-保存并继续
    @POST("questionBank/getBrushErrorQuestionNewEdition")
    Observable<ResponseResult<QuestionList>> getEndlessErrorQuestionList(@Query("idsJson") String idsJson, @Query("recordId") int recordId, @Query("isRedo") int isRedo);

    //通知服务器积分
    @POST("personalCenter/updateIntegralByType")
    Observable<ResponseResult<String>> getPoints(@Body Map<String, Object> map);

    /**
     * This overload replaces the form-encoded saveUserAnswer call. Here the whole map, named
     * answerId, becomes the request body and is serialized by the converter registered on the
     * Retrofit instance, so the map's keys become the body's field names. Values must be types
     * that converter can write. The blank line before the method does not detach the annotation,
     * which still applies to the method below.
     */
    @POST("questionBank/saveAnswers")

    Observable<ResponseResult<AnswerResultBean>> saveQuestionAnswer(@Body Map<String, Object> answerId);

    @POST("questionBank/submitAnswers")
    Observable<ResponseResult<SubmitResult>> submitQuestionAnswer(@QueryMap Map<String, Object> map);



    //---------------------按题型刷题---------------------//
    //获取刷题题目答题卡
    @POST("questionBank/getQuestionResult")
    Observable<ResponseResult<AnswerCardResult>> getEndlessQuestionAnswerCard(@Query("classificationId") int classificationId, @Query("questionType") String questionType);

    //获取刷题题目列表
    @POST("questionBank/getBrushQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getEndlessQuestionList(@Body Map<String, Object> map);

    //获取刷题题目答题卡
    @POST("questionBank/getQuestionRecordResult")
    Observable<ResponseResult<AnswerCardResult>> getEndlessAnswerCard(@Query("recordId") int recordId);

    //获取复刷题答题卡
    @POST("questionBank/getErrorQuestionResult")
    Observable<ResponseResult<AnswerCardResult>> getEndlessErrorAnswerCard(@Query("recordId") int recordId);

    //获取刷题记录弹窗列表
    @POST("questionBank/getBrushRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getEndlessRecordsQuestionList(@Query("recordId") int recordId, @Query( "page") Integer page, @Query( "limit") Integer limit);

    /**
     * Overload of the paged record list at getBrushRecordById. This one sends the selected
     * question ids as a single idsJson query string, which Retrofit URL-encodes, together with the
     * recordId. It returns a QuestionList instead of a paged QuestionListResultNew, so callers
     * handle a different response model than the paged overload gives them.
     */
    @POST("questionBank/getBrushQuestionNewEdition")
    Observable<ResponseResult<QuestionList>> getEndlessRecordsQuestionList(@Query("idsJson") String idsJson, @Query("recordId") int recordId);

    //获取题目视频信息
    @GET("questionBank/getQuestionMedia")
    Observable<ResponseResult<QuestionVideoInfo>> loadQuestionVideoInfo(@Query("questionId") int questionId, @Query( "vid") String vid,
                                                                        @Query( "type") int type);

    //综合套题记录列表
    @POST("questionBank/getExamRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getCombineRecordsQuestionList(@Query("recordId") int recordId);

    //综合套题错题记录列表(错题整卷)
    @POST("questionBank/getErrorRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getCombineErrorQuestionList(@Query("recordId") int recordId, @Query("saveType") int saveType, @Query( "isRedo") int isRedo);

    //获取综合套题避扣记录列表列表
    @POST("questionBank/getExamQuestionEdit")
    Observable<ResponseResult<QuestionListResultNew>> getCombineQuestionList(@Body Map<String, Object> map);

    //保存套题答案
    @POST("questionBank/saveErrorAnswers")
     Observable<ResponseResult<AnswerResultBean>> saveErrorQuestionAnswer(@Body Map<String, Object> answerId);

    //提交套题（错题）
    @POST("questionBank/submitErrorAnswers")
    Observable<ResponseResult<SubmitResult>> submitErrorQuestionAnswer(@QueryMap Map<String, Object> map);


    //-------------------课本练习题-----------------//
    //课本练习题目列表
    @POST("textbookDetail/getExerciseQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getTextbookQuestionList(@Body Map<String, Object> map);

    //课本练习收集题目列表
    @POST("textbookDetail/getCollectQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getTextbookCollectedQuestionList(@Query("catalogId") int catalogId);

    //课本练习修改收集状态
    @POST("textbookDetail/changeQuestionCollectStatus")
    Observable<ResponseResult<Object>> changeTextbookCollectStatus(@Query("catalogId") int catalogId, @Query("questionId") int questionId, @Query( "status") int status);

    //课本练习错题列表(获取错题列表,复刷题列表)
    @POST("textbookDetail/getExerciseErrorQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getTextbookWrongQuestionList(@Query("catalogId") int catalogId, @Query("isRedo") int isRedo, @Query("page") Integer page,  @Query("limit") Integer limit);

    //保存课本练习答案
    @POST("textbookDetail/saveExerciseAnswer")
    Observable<ResponseResult<AnswerResultBean>> saveTextbookQuestionAnswer(@Body Map<String, Object> answerId);

    //保存课本练习错题答案
    @POST("textbookDetail/saveErrorRecord")
    Observable<ResponseResult<AnswerResultBean>> saveTextbookWrongQuestionAnswer(@Body Map<String, Object> answerId);

    //提交练习题
    @POST("textbookDetail/submitExerciseAnswer")
    Observable<ResponseResult<SubmitResult>> submitTextbookQuestionAnswer(@Query("catalogId") int catalogId, @Query( "recordId") int recordId);

    //提交错题
    @POST("textbookDetail/submitErrorRecord")
    Observable<ResponseResult<SubmitResult>> submitTextbookWrongQuestionAnswer(@Query("catalogId") int catalogId, @Query( "recordId") int recordId);

    //课本练习解析分享
    @POST("textbookDetail/getExerciseQuestionShare")
    Observable<ResponseResult<PracticeShareData>> getShareData(@Query("catalogId") int catalogId);

    //课后作业题目列表
    @POST("userJobRecord/getJobQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getTextbookHomeworkQuestionList(@Query("catalogId") int catalogId);

    //提交作业答题记录
    @POST("userJobRecord/submitJobRecordInfoById")
    Observable<ResponseResult<SubmitResult>> submitTextbookHomeworkRecord(@Query("nodeId") int nodeId, @Query("id") int id, @Query("type") int type);

    //-------------------套题练习-----------------//
    //获取套题列表
    @POST("unitVolume/getExamQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getUnitCombineQuestionList(@Body Map<String, Object> map);

    //套题作业记录
    @POST("unitVolume/getExamRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getUnitCombineRecordsQuestionList(@Query("recordId") int recordId);

    //套题提交
    @POST("unitVolume/submitAnswers")
    Observable<ResponseResult<SubmitResult>> submitUnitCombineQuestionAnswer(@QueryMap Map<String, Object> map);

    //套题保存进度
    @POST("unitVolume/saveAnswers")
    Observable<ResponseResult<AnswerResultBean>> saveUnitCombineQuestionAnswer(@Body Map<String, Object> answerId);

    //手机试卷练习错题列表
    @POST("liNianZhenTi/getTopicErrorQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getPaperWrongQuestionList(@Query("catalogId") int catalogId);

    //手机试卷题目列表
    @POST("liNianZhenTi/getTopicQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getPaperQuestionList(@Body Map<String, Object> map);

    //保存手机试卷试题进度
    @POST("liNianZhenTi/saveTopicAnswer")
    Observable<ResponseResult<AnswerResultBean>> savePaperQuestionAnswer(@Body Map<String, Object> answerId);

    //提交手机试卷试题进度
    @POST("liNianZhenTi/submitTopicAnswer")
    Observable<ResponseResult<SubmitResult>> submitPaperQuestionAnswer(@Query("catalogId") int catalogId);

    //移除试卷练习错题
    @POST("liNianZhenTi/changeErrorQuestionStatus")
    Observable<ResponseResult<Object>> removeExamPaperWrong(@Body Map<String, Object> answerId);


    //---------------------错题详情--------------------//
    //错题详情列表
    @POST("questionWork/getErrorQuestionInfo")
    Observable<ResponseResult<HomeworkQuestionResult>> getHomeworkErrorQuestionList(@Query("workId") int workId);

    //移除错题
    @POST("questionWork/changeErrorQuestionStatus")
    Observable<ResponseResult<Object>> removeHomeworkWrong(@Body Map<String, Object> map);

    //猜你喜欢(精彩推荐题)
    @POST("questionWork/getPerfectQuestionInfo")
    Observable<ResponseResult<HomeworkQuestionResult>> getHomeworkRecommendQuestionList(@Query("workId") int workId);

    //---------------------作业--------------------//
    //作业题目列表
    @POST("questionWork/getQuestionInfo")
    Observable<ResponseResult<HomeworkQuestionResult>> getHomeworkQuestionList(@Body Map<String, Object> map);

    //移除错题
    @GET("questionBank/changeErrorStatus")
    Observable<ResponseResult<Object>> removeWrong(@Query("catalogId") int catalogId, @Query( "questionId") int questionId, @Query( "status") int status);

    //保存作业答案
    @POST("questionWork/saveWorkAnswer")
    Observable<ResponseResult<AnswerResultBean>> saveHomeworkQuestionAnswer(@Body Map<String, Object> map);

    //提交作业
    @POST("questionWork/submitWorkAnswer")
    Observable<ResponseResult<SubmitResult>> submitHomeworkQuestionAnswer(@Query("workId") int workId);

    //提交学习记录
    @POST("rankingAndStatistics/submitStudyRecord")
    Observable<ResponseResult<Object>> submitToStudyReport(@Body Map<String, Object> map);


    //---------------------知识点刷题--------------------//
    //知识点刷题答题卡
    @POST("questionKnowledge/getQuestionResult")
    Observable<ResponseResult<AnswerCardResult>> getKnowledgeEndlessAnswerCard(@Query("knowledgeId") int knowledgeId, @Query("questionType") String questionType);

    //知识点刷题记录答题卡
    @POST("questionKnowledge/getQuestionRecordResult")
    Observable<ResponseResult<AnswerCardResult>> getKnowledgeEndlessAnswerCard(@Query("recordId") int recordId);

    //获取知识点刷题题目列表
    @POST("questionKnowledge/getBrushQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getKnowledgeEndlessQuestionList(@Body Map<String, Object> map);

    //获取知识点刷题题目列表（复刷题）
    @POST("questionKnowledge/getBrushQuestionNewEdition")
    Observable<ResponseResult<QuestionList>> getKnowledgeEndlessQuestionList(@Query("idsJson") String idsJson, @Query("recordId") int recordId);

    //提交刷题答案
    @POST("questionKnowledge/submitAnswers")
    Observable<ResponseResult<SubmitResult>> submitKnowledgeQuestionAnswer(@QueryMap Map<String, Object> map);

    //保存刷题答案
    @POST("questionKnowledge/saveAnswers")
    Observable<ResponseResult<AnswerResultBean>> saveKnowledgeQuestionAnswer(@Body Map<String, Object> answerId);

    //获取知识点错题列表
    @POST("questionKnowledge/getErrorRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getKnowledgeEndlessErrorQuestionList(@Query("recordId") int recordId, @Query("saveType") int saveType,@Query("isRedo") int isRedo, @Query("page") Integer page, @Query("limit") Integer limit);

    //获取知识点错题列表(出错题目，复刷题)
    @POST("questionKnowledge/getBrushErrorQuestionNewEdition")
    Observable<ResponseResult<QuestionList>> getKnowledgeEndlessErrorQuestionList(@Query("idsJson") String idsJson, @Query("recordId") int recordId, @Query("isRedo") int isRedo);

    //知识点错题答题卡
    @POST("questionKnowledge/getErrorQuestionResult")
    Observable<ResponseResult<AnswerCardResult>> getKnowledgeEndlessErrorAnswerCard(@Query("recordId") int recordId);

    //获取知识点刷题记录弹窗列表
    @POST("questionKnowledge/getBrushRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getKnowledgeEndlessRecordsQuestionList(@Query("recordId") int recordId, @Query( "page") Integer page, @Query( "limit") Integer limit);

    //知识点错题：提交复刷题试卷
    @POST("questionKnowledge/submitErrorAnswers")
    Observable<ResponseResult<SubmitResult>> submitKnowledgeErrorQuestionAnswer(@QueryMap Map<String, Object> map);

    //知识点错题：保存复刷题答案
    @POST("questionKnowledge/saveErrorAnswers")
    Observable<ResponseResult<AnswerResultBean>> saveKnowledgeErrorQuestionAnswer(@Body Map<String, Object> answerId);

    //---------------------知识点避扣--------------------//

    //获取知识点避扣套题记录列表
    @POST("questionKnowledge/getExamQuestion")
    Observable<ResponseResult<QuestionListResultNew>> getKnowledgeCombineQuestionList(@Body Map<String, Object> map);

    //获取知识点综合套题记录列表
    @POST("questionKnowledge/getExamRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getKnowledgeCombineRecordsQuestionList(@Query("recordId") int recordId);

    //知识点综合套题错题记录列表
    @POST("questionKnowledge/getErrorRecordById")
    Observable<ResponseResult<QuestionListResultNew>> getKnowledgeCombineErrorQuestionList(@Query("recordId") int recordId, @Query("saveType") int saveType, @Query("isRedo") int isRedo);

}
