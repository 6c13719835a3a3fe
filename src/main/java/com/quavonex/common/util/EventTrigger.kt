/*
 * Maps user actions and screen openings to numeric event codes and hands each one to the Tracker
 * singleton through writeData, paired with a behaviour type: 1001 for tab clicks and page
 * openings, 1003 for study and exercise actions. Tab codes come from tabEvent, which is filled
 * from outside this object. Page codes are chosen by matching the activity's localClassName, and
 * chapter exercise codes are looked up in per-chapter tables.
 */
package com.quavonex.common.util

import android.app.Activity

object EventTrigger {

    const val EVENT_TEXTBOOK_HOME = 100101
    const val EVENT_STORE_HOME = 100106

    private fun getTracker() = Tracker.getInstance()

    /**
     * Indexed by tab position; an entry of zero or below marks a tab that sends no event.
     */
    val tabEvent = arrayListOf<Int>()
    fun onTabClick(position: Int) {
        // position must already be a valid index into tabEvent, otherwise the lookup throws.
        val code = tabEvent[position]
        if (code > 0)
            getTracker().writeData(code, 1001)
    }

    /**
     * Each if compares against a different full class name, so at most one branch matches and
     * sends its code with type 1001.
     */
    fun onActivityCreated(activity: Activity) {
        if (activity.localClassName == "com.quavonex.course.ui.detail.PVCourseDetailActivity") {       // 课程详情
            getTracker().writeData(100102, 1001)
        }
        if (activity.localClassName == "com.quavonex.purchase.ui.order.list.OrderListActivity") {       // 我的订单
            getTracker().writeData(100103, 1001)
        }
        if (activity.localClassName == "com.quavonex.pay.ui.PaymentActivity") {                         // 支付页面
            getTracker().writeData(100104, 1001)
        }
        if (activity.localClassName == "com.quavonex.purchase.ui.settlement.PurchaseSuccessActivity") { // 支付成功页
            getTracker().writeData(100105, 1001)
        }
        if (activity.localClassName == "com.quavonex.store.ui.goods.detail.GoodsDetailActivity") {      // 商品详情
            getTracker().writeData(100107, 1001)
        }
        if (activity.localClassName == "com.quavonex.store.ui.order.list.StoreOrderListActivity") {     // 我的订单列表
            getTracker().writeData(100108, 1001)
        }
        if (activity.localClassName == "com.quavonex.store.ui.pay.StorePaymentActivity") {              // 支付页面
            getTracker().writeData(100109, 1001)
        }
        if (activity.localClassName == "com.quavonex.store.ui.pay.PaySuccessActivity") {                // 支付成功
            getTracker().writeData(100110, 1001)
        }
    }

    /*************************** 学习：听课 ***************************/

    // 9.1.教材学习  激活教材
    fun activeTextbook() {
        getTracker().writeData(100301, 1003)
    }

    // 9.2.教材学习   购买直播
    fun purchaseOnline() {
        getTracker().writeData(100302, 1003)
    }

    // 9.3.教材学习   免费组合
    fun freeCombine() {
        getTracker().writeData(100303, 1003)
    }

    /*************************** 学习：做题 ***************************/

    // 10.1.习案练习
    fun questionPractice() {
        getTracker().writeData(100304, 1003)
    }

    // 10.2.巩固提升
    fun questionWrong() {
        getTracker().writeData(100305, 1003)
    }

    // 10.3.进阶挑战
    fun questionChallenge() {
        getTracker().writeData(100306, 1003)
    }

    /*************************** 语文：做题 ***************************/

    private val chapter4Code = arrayListOf(0, 100307, 100308, 100309, 100310)    //核心期文
    private val chapter2Code = arrayListOf(0, 100311, 100312, 100313, 100314)    //时文search
    private val chapter3Code = arrayListOf(0, 100315, 100316, 100317, 100318)    //类文阅读
    private val chapter1Code = arrayListOf(0, 100319, 100320, 100321, 100322)    //名著阅读

    // 10.1.习案练习
    fun englishChapter(chapterType: Int?, studyType: Int) {
        // A null chapterType sends nothing, but an unknown chapterType, or a studyType of 0 or
        // outside 0..4, still sends code 0; for example, type 2 with study 3 sends 100313.
        chapterType ?: return
        val code = when(chapterType) {
            1 -> chapter1Code.getOrNull(studyType) ?: 0
            2 -> chapter2Code.getOrNull(studyType) ?: 0
            3 -> chapter3Code.getOrNull(studyType) ?: 0
            4 -> chapter4Code.getOrNull(studyType) ?: 0
            else -> 0
        }
        getTracker().writeData(code, 1003)
    }

    /*************************** 英语：做题 ***************************/

    // 10.1.习案练习
    fun englishPractice(practiceType: Int?) {
        // Only practice types 1 and 2 send an event; any other value, null included, is dropped.
        if (practiceType == 1) {
            getTracker().writeData(100323, 1003)
        }
        if (practiceType == 2) {
            getTracker().writeData(100324, 1003)
        }
    }

    // 10.1.错题练习
    fun englishWrong(practiceType: Int?){
        // Any non-null practiceType sends the same code; its value is not used.
        practiceType?:return
        getTracker().writeData(100325, 1003)
    }
}
