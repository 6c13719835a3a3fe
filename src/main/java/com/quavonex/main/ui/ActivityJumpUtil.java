/*
 * Static navigation helpers built on the common ActivityJumpUtil. Some start activities directly
 * through their own start methods. The rest build ARouter routes and put extras whose keys must
 * match the keys the target screen reads. Only jumpPaperQuestion waits for a result, through the
 * activity and request code it is given.
 */
package com.quavonex.main.ui;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavonex.common.ConfigKt;
import com.quavonex.main.ui.basic.BasicKnowledgeActivity;

public class ActivityJumpUtil extends com.quavonex.common.util.ActivityJumpUtil {

    /**
     * 跳转到首页
     *
     * @param context
     */
    public static void jumpToMain(Context context) {
        MainActivity.start(context);
    }

    /**
     * 跳转到课程详情页
     *
     * @param courseId
     */
    public static void jumpToCourseDetail(int courseId) {
        // Opens the course detail route with only the course id. Unlike the two-argument overload,
        // it puts no from_test extra.
        ARouter.getInstance()
                .build("/course/detail")
                .withInt("course_id", courseId)
                .navigation();
    }

    /**
     * 跳转到课程详情页，并标记是否来自测试
     *
     * @param courseId
     */
    public static void jumpToCourseDetail(int courseId, boolean fromTest) {
        ARouter.getInstance()
                .build("/course/detail")
                .withInt("course_id", courseId)
                .withBoolean("from_test", fromTest)
                .navigation();
    }

    /**
     * 跳转到收藏课程页
     *
     * @param courseId
     */
    public static void jumpToCollectedCourseDetail(int courseId) {
        // Puts the same course_id extra as the detail routes, but on the collected-course route.
        ARouter.getInstance()
                .build("/course/collected")
                .withInt("course_id", courseId)
                .navigation();
    }

    /**
     * 跳转到基础知识详情页
     *
     * @param context
     * @param id
     * @param name
     */
    public static void jumpBasicKnowledge(Context context, int id, String name) {

        BasicKnowledgeActivity.start(context, id, name);
    }

    /**
     * 跳转试卷答题页面
     *
     * @param price   试卷价格
     */
    public static void jumpPaperQuestion(Activity activity, String paperName, int examPaperId, int isReset, Double price, int freeCount,
                                         int goodsType, boolean isModifyEnable, int requestCode) {
        // Started for a result, so the activity's onActivityResult receives requestCode. price is
        // unboxed for withDouble, so a null price throws before navigation. The question source
        // type is always the exam paper constant, and examPaperId travels under the catalog_id
        // key.
        ARouter.getInstance()
                .build("/questionBank/exam")
                .withString("title", paperName)
                .withInt("question_source_type", ConfigKt.QUESTION_SOURCE_TYPE_EXAM_PAPER)
                .withInt("catalog_id", examPaperId)
                .withInt("is_reset", isReset)
                .withDouble("exam_paper_price", price)
                .withInt("exam_paper_free_count", freeCount)
                .withInt("paper_goods_type", goodsType)
                .withBoolean("is_modify_enable", isModifyEnable)
                .navigation(activity, requestCode);
    }


}
