/*
 * Independent, stateless view and time helpers: an empty-state view with a message, second or
 * minute counts rendered as clock or Chinese-unit duration text, and a bitmap snapshot of a
 * NestedScrollView's content.
 */
package com.quavonex.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quavonex.common.R;

import java.util.Formatter;
import java.util.Locale;

public class Util {
    /**
     * 设置空视图
     */
    public static View getEmptyView(Context context, String text) {
        // With a null parent, layout attributes on the XML root are not applied until the caller
        // adds the view to a container.
        View view = View.inflate(context, R.layout.empty_view_no_data, null);
        TextView tv = view.findViewById(R.id.text);
        tv.setText(text);
        return view;
    }

    /**
     * 将秒数时间转换成 00:00:00格式
     */
    public static String formatElapsedTime(long totalSeconds) {
        long hours = 0, minutes = 0, seconds = totalSeconds;
        // Splits 3725 into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". Hours are not
        // capped, so 90000 gives "25:00:00". Negative input skips both branches.
        if (seconds >= 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        }
        StringBuilder formatBuilder = new StringBuilder(8);
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        return formatter.format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds).toString();
    }

    /**
     * 将秒数时间转换成 0小时0分钟0秒格式
     */
    public static String formatDuration(long totalSeconds) {
        long hours = 0, minutes = 0, seconds = totalSeconds;
        if (seconds >= 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        }
        StringBuilder formatBuilder = new StringBuilder(8);
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // The hour part is dropped when it is zero: 125 gives "2分钟5秒" and 3725 gives "1小时2分钟5秒".
        if (hours == 0) {
            return formatter.format("%1$01d分钟%2$01d秒", minutes, seconds).toString();
        } else {
            return formatter.format("%1$01d小时%2$01d分钟%3$01d秒", hours, minutes, seconds).toString();
        }
    }

    /**
     * 将分钟转换成 ?小时?分钟格式
     * @param totalMinutes 分钟
     */
    public static String formatDuration(int totalMinutes) {
        long hours = 0, minutes = totalMinutes;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes -= hours * 60;
        }
        StringBuilder formatBuilder = new StringBuilder(8);
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // This check comes before the hours check, so 0 gives "0小时". 120 gives "2小时", 45 gives
        // "45分钟" and 75 gives "1小时15分钟".
        if (minutes == 0) {
            return formatter.format("%1$01d小时", hours).toString();
        } else if (hours == 0) {
            return formatter.format("%1$01d分钟", minutes).toString();
        } else {
            return formatter.format("%1$01d小时%2$01d分钟", hours, minutes).toString();
        }
    }

    /**
     * 获取ScrollView的快照
     */
    public static Bitmap getScrollViewBitmap(NestedScrollView nsv) {
        int h = 0;
        Bitmap bitmap;
        // 获取ScrollView实际高度
        for (int i = 0; i < nsv.getChildCount(); i++) {
            h += nsv.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(nsv.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        nsv.draw(canvas);
        return bitmap;
    }
}
