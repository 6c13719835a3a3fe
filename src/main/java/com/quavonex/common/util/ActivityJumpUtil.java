/*
 * Static helpers that open screens through ARouter route paths and attach the extras each screen
 * reads. Methods that take an Activity and a request code start the target with
 * navigation(activity, requestCode), so the result comes back to that activity's onActivityResult.
 * Those without them call navigation() and return nothing, and jumpToModify hands an
 * ActivityResultLauncher to WebViewActivity instead of using ARouter. The question-bank helpers
 * share routes such as "/questionBank/review" and "/questionBank/doPractice" and tell the screen
 * which mode to run through the "question_source_type" extra, so a route and its source type must
 * be chosen together.
 */
package com.quavonex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.IntDef;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavonex.common.ConfigKt;
import com.quavonex.common.app.AppData;
import com.quavonex.common.ui.webview.WebViewActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class ActivityJumpUtil {
    /**
     * Allowed buy-type values for jumpToSettlement, grouped by GoodsType. They are not consecutive
     * (-99, 1, 4, 5, 72, 73), so callers must use these constants rather than a numeric range.
     */
    public static final int GOODS_TYPE_TEST = -99;
    public static final int GOODS_TYPE_COURSE = 1;
    public static final int GOODS_TYPE_CREATE_EXAM = 73;
    public static final int GOODS_TYPE_EXAM_PAPER = 72;
    public static final int GOODS_TYPE_BASIC_KNOWLEDGE = 4;
    public static final int GOODS_TYPE_TEACHER_BOOK = 5;

    @IntDef({GOODS_TYPE_TEST, GOODS_TYPE_COURSE, GOODS_TYPE_CREATE_EXAM, GOODS_TYPE_EXAM_PAPER, GOODS_TYPE_BASIC_KNOWLEDGE, GOODS_TYPE_TEACHER_BOOK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoodsType {

    }

    public static void textbookHomework() {
        ARouter.getInstance().build("/homework/textbookHomework").navigation();
    }

    /**
     * isEnglish picks the teacher route: true opens "/teacher/createHomework" and false
     * "/teacher/createPracticeHomework". Both receive the same course_id extra.
     */
    public static void createHomework(int courseId, boolean isEnglish) {
        String path = "/teacher/createHomework";
        if (!isEnglish) {
            path = "/teacher/createPracticeHomework";
        }
        ARouter.getInstance().build(path)
                .withInt("course_id", courseId)
                .navigation();
    }

    public static void jumpToModify(Context context, int source, int sourceId, ActivityResultLauncher<Intent> launcher) {
        // The web page gets only the cookie value as its token, so a cookie "name=abc" becomes
        // "abc". The split is at the first "=", so "a=b=c" yields "b=c", and a cookie with no "="
        // is sent whole.
        String cookie = AppData.getInstance().getCookie();
        String token = cookie;
        if (cookie.contains("=")) {
            token = cookie.substring(cookie.indexOf("=") + 1);
        }
        // A configured editor address takes precedence; when it is empty, the editorial-title page
        // under the API host is used instead.
        String base = AppData.getInstance().getAppConfigBean().getEditorialTitle();
        Log.d("ccc", "ActivityJumpUtil.jumpToModify: base = " + base);
        // With token "abc", source 2 and sourceId 15, the URL becomes the chosen base followed by
        // "?token=abc&type=2&id=15".
        String url = String.format("%s?token=%s&type=%s&id=%s",
                TextUtils.isEmpty(base) ? AppData.getInstance().getApiHost() + "/fhcbh5/#/pages/editorialTitle" : base,
                token,
                source,
                sourceId);
        // Unlike the ARouter helpers, this screen is a web view started with the caller's
        // launcher, so its result reaches the caller through that launcher.
        WebViewActivity.start(context, "编辑", url, launcher);
    }

    /**
     * 跳转到登录页面
     */
    public static void jumpToLogin() {
        ARouter.getInstance().build("/login/login").navigation();
    }

    /**
     * 跳转到首页
     */
    public static void jumpToMain() {
        ARouter.getInstance().build("/appData/main").navigation();
    }

    /**
     * @param courseId 课程id
     */

    public static void jumpToCourseDetail(int courseId) {
        ARouter.getInstance().build("/course/detail")
                .withInt("course_id", courseId)
                .navigation();
    }

    /**
     * @param activity    Activity
     * @param orderNo     订单号
     * @param requestCode 请求code
     */
    public static void jumpToPayment(Activity activity, String orderNo, int requestCode) {
        // Both payment overloads open the same route with "order_no". This one leaves
        // "from_my_order" unset, so the screen gets whatever it uses for a missing extra.
        ARouter.getInstance().build("/pay/payment")
                .withString("order_no", orderNo)
                .navigation(activity, requestCode);
    }

    /**
     * @param activity    Activity
     * @param orderNo     订单号
     * @param fromMyOrder 是否从我的订单过来
     */
    public static void jumpToPayment(Activity activity, String orderNo, boolean fromMyOrder, int requestCode) {
        ARouter.getInstance().build("/pay/payment")
                .withString("order_no", orderNo)
                .withBoolean("from_my_order", fromMyOrder)
                .navigation(activity, requestCode);
    }

    /**
     * @param activity   Activity
     * @param goodsId    商品id
     * @param buyType    购买类型 {@link ActivityJumpUtil.GoodsType}
     * @param requestCode 请求code
     */
    public static void jumpToSettlement(Activity activity, int goodsId, @GoodsType int buyType, int requestCode) {
        // The goods id goes in the "course_id" extra whatever buyType is, and the settlement
        // screen tells the kinds apart only by "buy_type".
        ARouter.getInstance()
                .build("/purchase/courseSettlement")
                .withInt("course_id", goodsId)
                .withInt("buy_type", buyType)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到练习作业做题
     *
     * @param activity     Activity
     * @param title        标题
     * @param catalogId    课节id
     * @param homeworkId     homeworkId 作业id
     * @param requestCode  请求code
     */
    public static void jumpPracticeHomeworkQuestion(Activity activity, String title, int catalogId,int homeworkId, int requestCode) {
        // Homework practice differs from the textbook practice helpers by its source type and by
        // carrying "homework_id" where they carry "record_id".
        ARouter.getInstance().build("/questionBank/doPractice")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK)
                .withInt("catalog_id", catalogId)
                .withInt("homework_id", homeworkId)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到教材做题页
     *
     * @param activity         Activity
     * @param title            标题
     * @param catalogId        课节id
     * @param recordId         记录id
     * @param isReset          是否重置
     * @param isModifyEnable   是否允许修改答案
     * @param showCollect      是否显示收藏
     * @param practiceType     练习类型
     * @param requestCode      请求code
     */
    public static void jumpTextbookQuestion(Activity activity, String title, int catalogId, int recordId, int isReset, boolean isModifyEnable, boolean showCollect, int practiceType, int requestCode) {
        // isReset is sent as an int extra, not a boolean, so the practice screen must read it as
        // an int.
        ARouter.getInstance().build("/questionBank/doPractice")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_TEXTBOOK)
                .withInt("catalog_id", catalogId)
                .withInt("record_id", recordId)
                .withInt("is_reset", isReset)
                .withBoolean("is_modify_enable", isModifyEnable)
                .withBoolean("show_collect", showCollect)
                .withInt("practice_type", practiceType)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到教材做题页-复盘
     *
     * @param activity         Activity
     * @param title            标题
     * @param catalogId        课节id
     * @param recordId         记录id
     * @param isModifyEnable   是否允许修改答案
     * @param showCollect      是否显示收藏
     * @param practiceType     练习类型
     * @param requestCode      请求code
     */
    public static void jumpTextbookQuestionReview(Activity activity, String title, int catalogId, int recordId, boolean isModifyEnable, boolean showCollect, int practiceType, int requestCode) {
        // Sends the same extras as jumpTextbookQuestion except "is_reset", but opens the review
        // route instead of the practice route.
        ARouter.getInstance().build("/questionBank/review")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_TEXTBOOK)
                .withInt("catalog_id", catalogId)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .withBoolean("show_collect", showCollect)
                .withInt("practice_type", practiceType)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到教材错题页
     *
     * @param activity          Activity
     * @param isReview          是否是查看，true查看，false重做
     * @param title             标题
     * @param catalogId         课节id
     * @param recordId          记录id
     * @param isModifyEnable    是否允许修改答案
     * @param showCollect       是否显示收藏
     * @param practiceType      练习类型
     * @param requestCode       请求code
     */
    public static void jumpTextbookWrongQuestion(Activity activity, boolean isReview, String title, int catalogId, int recordId, boolean isModifyEnable, boolean showCollect, int practiceType, int requestCode) {
        // Both postcards are built, but only the one isReview picks is filled and navigated. True
        // opens the review route and false the practice route, each with the textbook-wrong source
        // type.
        Postcard reviewPostcard = ARouter.getInstance().build("/questionBank/review");
        Postcard practicePostcard = ARouter.getInstance().build("/questionBank/doPractice");
        Postcard postcard = isReview ? reviewPostcard : practicePostcard;
        postcard.withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG)
                .withInt("catalog_id", catalogId)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .withBoolean("show_collect", showCollect)
                .withInt("practice_type", practiceType)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到教材收藏页
     *
     * @param activity          Activity
     * @param title             标题
     * @param catalogId         课节id
     * @param recordId          记录id
     * @param isModifyEnable    是否允许修改答案
     * @param requestCode       请求code
     */
    public static void jumpTextbookCollectedQuestionReview(Activity activity, String title, int catalogId, int recordId, boolean isModifyEnable, int requestCode) {
        // Collected questions always open with show_collect true, since this method has no
        // parameter for it.
        ARouter.getInstance().build("/questionBank/review")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED)
                .withInt("catalog_id", catalogId)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .withBoolean("show_collect", true)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到分单元组合卷做题页
     *
     * @param activity      Activity
     * @param title         标题
     * @param catalogId     课程id
     * @param totalScore    总分数
     * @param questionTypes 题型
     * @param unitIds       单元id
     * @param requestCode   请求code
     */
    public static void jumpUnitCombineQuestion(Activity activity, String title, int catalogId, double totalScore, String questionTypes, ArrayList<Integer> unitIds, int requestCode) {
        // The unit ids go as an Integer ArrayList extra, and the question types as one string
        // under "question_types_string".
        ARouter.getInstance().build("/questionBank/doCombine")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_UNIT_COMBINE)
                .withInt("catalog_id", catalogId)
                .withDouble("total_score", totalScore)
                .withString("question_types_string", questionTypes)
                .withIntegerArrayList("unit_ids", unitIds)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到分单元组合卷做题页-复盘
     *
     * @param title         标题
     * @param recordId      记录id
     */
    public static void jumpUnitCombineRecordsQuestion(String title, int recordId) {
        // Opened without an activity or request code, so no result returns to the caller; only the
        // title, source type and record id are sent.
        ARouter.getInstance().build("/questionBank/review")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_UNIT_COMBINE)
                .withInt("record_id", recordId)
                .navigation();
    }

    /**
     * 跳转到自由卷组合卷做题页
     *
     * @param activity          Activity
     * @param title             标题
     * @param examId            考试id
     * @param isFree            是否是自由组卷
     * @param tagIds            标签id
     * @param questionTypes     题型
     * @param isModifyEnable    是否允许修改答案
     * @param requestCode       请求code
     */
    public static void jumpFreeCombineQuestion(Activity activity, String title, int examId, boolean isFree, ArrayList<Integer> tagIds, String questionTypes, boolean isModifyEnable, int requestCode) {
        // The exam id travels in the "catalog_id" extra, the key the combine screen also uses in
        // unit mode. "is_free" and "tag_ids" are sent only by this helper.
        ARouter.getInstance().build("/questionBank/doCombine")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_FREE_COMBINE)
                .withInt("catalog_id", examId)
                .withBoolean("is_free", isFree)
                .withIntegerArrayList("tag_ids", tagIds)
                .withString("question_types_string", questionTypes)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到知识卡组合卷做题页
     *
     * @param activity          Activity
     * @param title             标题
     * @param examId            考试id
     * @param totalScore        总分
     * @param questionTypes     题型
     * @param isModifyEnable    是否允许修改答案
     * @param requestCode       请求code
     */
    public static void jumpKnowledgeCombineQuestion(Activity activity, String title, int examId, double totalScore, String questionTypes, boolean isModifyEnable, int requestCode) {
        // Knowledge-card combining differs from jumpFreeCombineQuestion by its source type and by
        // sending total_score in place of is_free and tag_ids.
        ARouter.getInstance().build("/questionBank/doCombine")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE)
                .withInt("catalog_id", examId)
                .withDouble("total_score", totalScore)
                .withString("question_types_string", questionTypes)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到自由卷组合卷做题页-复盘
     *
     * @param isKnowledge       是否是知识卡组合卷
     * @param title             标题
     * @param recordId          记录id
     * @param isModifyEnable    是否允许修改答案
     */
    public static void jumpFreeCombineRecordsQuestion(boolean isKnowledge, String title, int recordId, boolean isModifyEnable) {
        // isKnowledge swaps only the source type; both cases open the review route with the same
        // record extras.
        int questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_FREE_COMBINE;
        if (isKnowledge) {
            questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE;
        }
        ARouter.getInstance().build("/questionBank/review")
                .withString("title", title)
                .withInt("question_source_type", questionSourceType)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation();
    }

    /**
     * 跳转到刷题页
     *
     * @param examId            考试id
     * @param questionSourceType 模式
     * @param questionTypes     题型
     * @param isModifyEnable    是否允许修改答案
     */
    public static void jumpEndlessQuestion( int examId, int questionSourceType, String questionTypes, boolean isModifyEnable) {
        // The title is fixed, and the question types go under "question_types", not the
        // "question_types_string" key used by the combine routes.
        ARouter.getInstance().build("/questionBank/endlessMode")
                .withString("title", "刷题")
                .withInt("exam_id", examId)
                .withInt("question_source_type", questionSourceType)
                .withString("question_types", questionTypes)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation();
    }

    /**
     * 跳转到刷题页-复盘
     *
     * @param title             标题
     * @param recordId          记录id
     * @param isModifyEnable    是否允许修改答案
     */
    public static void jumpEndlessRecordsQuestion(String title, int recordId, boolean isModifyEnable) {
        // Endless-mode records open their own review route, separate from the combine records. The
        // knowledge-card variant below differs only in source type.
        ARouter.getInstance().build("/questionBank/endlessModeReview")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_ENDLESS_MODE)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation();
    }

    /**
     * 跳转到知识卡片刷题页-复盘
     *
     * @param title             标题
     * @param recordId          记录id
     * @param isModifyEnable    是否允许修改答案
     */
    public static void jumpKnowledgeEndlessRecordsQuestion(String title, int recordId, boolean isModifyEnable) {
        ARouter.getInstance().build("/questionBank/endlessModeReview")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation();
    }

    /**
     * 跳转到错题复盘
     *
     * @param random         判断做题模式
     * @param isKnowledge       是否是知识卡片
     * @param title             标题
     * @param recordId          记录id
     * @param isModifyEnable    是否允许修改答案
     */
    public static void jumpWrongQuestion(int random,boolean isKnowledge, String title, int recordId, boolean isModifyEnable) {
        // The route and source type come from isKnowledge and random. Knowledge with 1 gives the
        // review route and knowledge-free-combine-wrong. Knowledge with 2 gives the endless review
        // route and knowledge-endless-wrong. Non-knowledge with 2 gives the endless review route
        // and endless-wrong. Any other pair, such as non-knowledge with 1 or knowledge with 3,
        // keeps the review route with free-combine-wrong.
        int questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG;
        Postcard postcard = ARouter.getInstance().build("/questionBank/review")
                .withInt("question_source_type", questionSourceType);
        /**
         基础知识复盘
         */
        if (isKnowledge) {
            if (random == 1) {
                questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG;
                // The postcard is rebuilt rather than amended, so the default postcard and its
                // source type are dropped, not sent alongside the new value.
                postcard = ARouter.getInstance().build("/questionBank/review")
                        .withInt("question_source_type", questionSourceType);
            }

            if (random == 2) {
                questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG;
                postcard = ARouter.getInstance().build("/questionBank/endlessModeReview")
                        .withInt("question_source_type", questionSourceType);
            }
        } else {

            if (random == 2) {
                questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG;
                postcard = ARouter.getInstance().build("/questionBank/endlessModeReview")
                        .withInt("question_source_type", questionSourceType);
            }
        }

        // The shared extras are added only after the branch, so they land on whichever postcard
        // was chosen.
        postcard
                .withString("title", title)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation();
    }

    /**
     * 跳转到错题重做
     *
     * @param activity         Activity
     * @param random         判断做题模式
     * @param isKnowledge      是否是知识卡片
     * @param title            标题
     * @param recordId         记录id
     * @param isModifyEnable   是否允许修改答案
     * @param requestCode      请求code
     */
    public static void jumpWrongQuestionRedo(Activity activity, int random, boolean isKnowledge, String title, int recordId, boolean isModifyEnable, int requestCode) {
        // Uses the same decision table as jumpWrongQuestion, but on the practice and endless
        // routes, with the result returned to the activity. For example, non-knowledge with random
        // 2 opens "/questionBank/endlessMode", while knowledge with 1 stays on
        // "/questionBank/doPractice" with the knowledge source type.
        int questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG;
        Postcard postcard = ARouter.getInstance().build("/questionBank/doPractice")
                .withInt("question_source_type", questionSourceType);
        /**
         基础知识复盘
         */
        if (isKnowledge) {
            if (random == 1) {
                questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG;
                postcard = ARouter.getInstance().build("/questionBank/doPractice")
                        .withInt("question_source_type", questionSourceType);
            }

            if (random == 2) {
                questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG;
                postcard = ARouter.getInstance().build("/questionBank/endlessMode")
                        .withInt("question_source_type", questionSourceType);
            }
        } else {
            if (random == 2) {
                questionSourceType = ConfigKt.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG;
                postcard = ARouter.getInstance().build("/questionBank/endlessMode")
                        .withInt("question_source_type", questionSourceType);
            }
        }

        postcard
                .withString("title", title)
                .withInt("record_id", recordId)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到作业做题
     *
     * @param activity      Activity
     * @param title         标题
     * @param homeworkId    作业id
     * @param disableAnswer 是否关闭答案和解析展示
     * @param requestCode   请求code
     */
    public static void jumpHomeworkQuestion(Activity activity, String title, int homeworkId, boolean disableAnswer, int requestCode) {
        // Homework answering uses the exam route and carries the homework id in "catalog_id".
        // is_reset is fixed at 0 and answer changes are always off, so only disableAnswer varies
        // between calls.
        ARouter.getInstance().build("/questionBank/exam")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_HOMEWORK)
                .withInt("catalog_id", homeworkId)
                .withInt("is_reset", 0)
                .withBoolean("is_modify_enable", false)
                .withBoolean("disable_answer", disableAnswer)
                .navigation(activity, requestCode);
    }

    /**
     * 跳转到作业复盘
     *
     * @param activity    Activity
     * @param title       标题
     * @param homeworkId  作业id
     * @param requestCode 请求code
     */
    public static void jumpHomeworkReview(Activity activity, String title, int homeworkId, int requestCode) {
        // Reviews the same homework id, again under "catalog_id", with answer changes off.
        ARouter.getInstance().build("/questionBank/review")
                .withString("title", title)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_HOMEWORK)
                .withInt("catalog_id", homeworkId)
                .withBoolean("is_modify_enable", false)
                .navigation(activity, requestCode);
    }
}
