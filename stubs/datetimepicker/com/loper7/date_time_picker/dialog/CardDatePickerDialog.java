// Stand-in for the DateTimePicker library (com.loper7.date_time_picker), which no registry serves: only the members this app calls, written from its callers.
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A plain dialog with an android DatePicker and TimePicker. OK hands the chosen time, in
 * milliseconds (never before minTime), to the setOnChoose listener.
 */
public class CardDatePickerDialog extends AlertDialog {
    /** Display type values: which fields are shown. */
    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int DAY = 2;
    public static final int HOUR = 3;
    public static final int MIN = 4;

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    private final Builder builder;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    private CardDatePickerDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        content.addView(datePicker);
        content.addView(timePicker);
        List<Integer> types = builder.displayType;
        // Whole pickers are shown or hidden, so any date field brings year, month and day together
        // and any time field brings hour and minute, unlike the library, whose display types pick
        // single columns.
        boolean showDate = types == null || types.contains(YEAR) || types.contains(MONTH) || types.contains(DAY);
        boolean showTime = types == null || types.contains(HOUR) || types.contains(MIN);
        datePicker.setVisibility(showDate ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // Only the date picker gets a lower bound; an earlier hour on the minTime day can still be
        // picked and is raised to minTime on OK, unlike the library, which limits its wheels.
        if (builder.minTime > 0) {
            datePicker.setMinDate(builder.minTime);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setView(scroll);

        showTime(builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis());

        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> dismiss());
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> {
            if (this.builder.onChoose != null) {
                this.builder.onChoose.onChoose(selectedTime());
            }
            dismiss();
        });
        if (builder.backNow) {
            // Set after show() so the button does not close the dialog.
            setOnShowListener(d -> getButton(BUTTON_NEUTRAL).setOnClickListener(
                    v -> showTime(System.currentTimeMillis())));
            setButton(BUTTON_NEUTRAL, "\u56de\u5230\u73b0\u5728", (d, w) -> { }); // "back to now"
        }
    }

    private void showTime(long millis) {
        long time = Math.max(millis, builder.minTime);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        setTimePicker(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    @SuppressWarnings("deprecation")
    private void setTimePicker(int hour, int minute) {
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }
    }

    @SuppressWarnings("deprecation")
    private int hour() {
        return Build.VERSION.SDK_INT >= 23 ? timePicker.getHour() : timePicker.getCurrentHour();
    }

    @SuppressWarnings("deprecation")
    private int minute() {
        return Build.VERSION.SDK_INT >= 23 ? timePicker.getMinute() : timePicker.getCurrentMinute();
    }

    private long selectedTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                hour(), minute(), 0);
        return Math.max(c.getTimeInMillis(), builder.minTime);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private List<Integer> displayType;
        private List<Integer> wrapSelectorWheelTypes;
        private boolean wrapSelectorWheel = true;
        private long defaultTime;
        private long minTime;
        private boolean backNow = true;
        private OnChooseListener onChoose;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Kept for the caller; the android pickers decide wrapping themselves. */
        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        /**
         * The type list is copied but never applied to any picker in this stub, unlike the
         * library, which sets wrapping for just those columns.
         */
        public Builder setWrapSelectorWheel(List<Integer> types, boolean wrap) {
            this.wrapSelectorWheelTypes = types == null ? null : new ArrayList<>(types);
            this.wrapSelectorWheel = wrap;
            return this;
        }

        /** Which of YEAR, MONTH, DAY, HOUR, MIN are shown; null for all. */
        public Builder setDisplayType(List<Integer> types) {
            this.displayType = types == null ? null : new ArrayList<>(types);
            return this;
        }

        /** Initial time in millis; 0 means now. */
        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        public Builder setMinTime(long millis) {
            this.minTime = millis;
            return this;
        }

        /** Whether to offer a "back to now" button. */
        public Builder showBackNow(boolean show) {
            this.backNow = show;
            return this;
        }

        public Builder setOnChoose(OnChooseListener listener) {
            this.onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(context, this);
        }
    }
}
