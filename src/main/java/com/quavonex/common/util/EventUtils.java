/*
 * Wraps the default RxBus instance so the app posts and listens to events by string tag. A sender
 * calls postEvent with one of the tag constants below, and each subscriber registered through
 * subscribe under the same tag gets the payload in its Callback. unregister drops everything a
 * subscriber object registered. A subscriber must be registered before a post to see it, and
 * should be unregistered when finished so the bus no longer holds it.
 */
package com.quavonex.common.util;

import com.blankj.rxbus.RxBus;

public class EventUtils {
    /**
     * Empty subclass of the RxBus callback, so subscribers can name the callback type through this
     * class. It adds no behaviour of its own.
     */
    public abstract static class Callback<T> extends com.blankj.rxbus.RxBus.Callback<T> {
    }

    /**
     * Tags are matched by their string value, not by constant name, and the letter case of each
     * string is part of the tag.
     */
    public static final String EVENT_UPDATE_MINE_DATA = "event_update_mine_data"; // 事件常量
    public static final String EVENT_UPDATE_HOME = "EVENT_UPDATE_HOME";
    public static final String EVENT_UPDATE_HOME_POINTS = "EVENT_UPDATE_HOME_POINTS";
    public static final String EVENT_LOGOUT_SUCCESS ="event_logout_success";
    public static final String EVENT_LOGIN_SUCCESS ="event_login_success";
    public static final String EVENT_UPDATE_MESSAGE_CENTER_EVENT ="event_update_mine_data"; // 更新消息中心常量
    public static final String EVENT_BUY_COURSE_SECTION_EVENT ="event_buy_course_section_event";
    public static final String EVENT_WECHAT_PAY_SUCCESS = "event_wechat_pay_success";
    public static final String EVENT_VOD_VIDEO_PLAY_COMPLETE = "event_vod_video_play_complete";
    public static final String EVENT_CHILD_QUESTION_INDEX_CHANGED = "event_child_question_index_changed";
    public static final String EVENT_QUESTION_OPTION_CLICKED = "event_question_option_clicked";
    public static final String EVENT_UPDATE_WRONG_CATALOG = "EVENT_UPDATE_WRONG_CATALOG";
    public static final String EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG = "EVENT_UPDATE_TEXTBOOK_WRONG_CATALOG";
    public static final String EVENT_PURCHASE_TEST_SUCCESS = "EVENT_PURCHASE_TEST_SUCCESS";
    public static final String EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG = "EVENT_UPDATE_TEXTBOOK_PRACTICE_CATALOG";
    public static final String EVENT_EXCHANGE_TEXTBOOK_SUCCESS = "EVENT_EXCHANGE_TEXTBOOK_SUCCESS";
    public static final String EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG = "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG";

    /**
     * 发送一个不带内容的事件(内容为一个空Object)
     */
    public static void postEvent(String tag) {
        // Subscribers to tag-only events receive a fresh plain Object and should act on the tag
        // alone.
        postEvent(new Object(), tag);
    }

    /**
     * 发送一个事件
     *
     * @param event 事件内容
     * @param tag   事件标识
     */
    public static void postEvent(Object event, String tag) {
        RxBus.getDefault().post(event, tag);
    }

    /**
     * 订阅事件
     *
     * @param subscriber 订阅者
     * @param tag        事件标识
     * @param callback   事件回调
     * @param <T>        事件类型
     */
    public static <T> void subscribe(final Object subscriber, final String tag, final Callback<T> callback) {
        // The subscriber object is the key that unregister later uses to remove this callback
        // along with any others it registered.
        RxBus.getDefault().subscribe(subscriber, tag, callback);
    }

    /**
     * 移除订阅者
     *
     * @param subscriber 订阅者
     */
    public static void unregister(Object subscriber) {
        RxBus.getDefault().unregister(subscriber);
    }

}
