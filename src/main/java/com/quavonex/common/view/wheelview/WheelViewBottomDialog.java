/*
 * Builds a bottom-sheet picker with linked year, month and day wheels and reports the chosen
 * strings through okOnClickListenerWheel when the confirm text is tapped. showWheelDialog fills
 * the wheels from the caller's year and month lists and then keeps them consistent through
 * listeners. A new year rebuilds the month list via getMonthListOfYear, and a new year or month
 * rebuilds the day list via getListDayData. After each rebuild the kept month number and day index
 * are clamped to the new list sizes. listMonth and listDay are shared lists that are changed in
 * place, and selectMonth, selectedDay and _bottomDialog keep their values between calls.
 */
package com.quavonex.common.view.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavonex.common.R;
import com.quavonex.common.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelViewBottomDialog {

    private Context context;
    private List<String> listYear = new ArrayList<>();
    private List<String> listMonth = new ArrayList<>();
    /**
     * Rebuilt in place by getListDayData and handed to the day wheel, so every call returns this
     * same list object.
     */
    private List<String> listDay = new ArrayList<>();
    private BottomDialog _bottomDialog;
    private int selectYear;
    /**
     * selectMonth holds a 1-based month number, while selectedDay holds a 0-based index into
     * listDay; selectedDay starts at 0 and is not reset, so a later showWheelDialog starts from
     * the last chosen day index.
     */
    private int selectMonth = 0;
    private int selectedDay;
    private okOnClickListenerWheel curokOnClickListenerWheel;

    public WheelViewBottomDialog(Context context, List<String> listYear, List<String> listMonth) {
        this.context = context;
        // Both lists are stored by reference, so the clear and refill in getMonthListOfYear also
        // changes the month list the caller passed in.
        this.listYear = listYear;
        this.listMonth = listMonth;
    }

    //------------------接口回调--------------//
    public interface okOnClickListenerWheel {
        void data(String year, String month, String day);
    }

    public void setCurokOnClickListenerWheel(okOnClickListenerWheel curokOnClickListenerWheel) {
        this.curokOnClickListenerWheel = curokOnClickListenerWheel;
    }

    // 返回指定年月的天数
    public int getDayNumbers(int year, int month) {
        // The day is set to 1 before the year and month so a lenient Calendar cannot roll over: on
        // the 31st, switching to month 2 while keeping day 31 would move into March. For month 2,
        // MONTH becomes 1 and getActualMaximum gives 28 or 29.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.DAY_OF_MONTH, 1);
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month-1);//注意,Calendar对象默认一月为0
        int dayNumbers = time.getActualMaximum(Calendar.DAY_OF_MONTH);//本月份的天数
        return dayNumbers;
    }

    /**
     * Refills listMonth for the year at wheel position index. The last position in listYear gets
     * only the months up to the current month, and every other position gets all twelve. MONTH is
     * 0-based, hence the + 1: if the current month is May, get(MONTH) is 4, size is 5, and the
     * list runs from 01月 to 05月.
     */
    private void getMonthListOfYear(int index) {
        Log.e("ccc", "getMonthListOfYear: index = " + index);
        Log.e("ccc", "getMonthListOfYear: listYear = " + listYear.size());
        //更新每个月的数据
        listMonth.clear();
        final String[] month = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        int size;
        if (index == listYear.size() - 1)
            size = Calendar.getInstance().get(Calendar.MONTH) + 1;
        else
            size = month.length;
        for (int i = 0; i < size; i++) {
            listMonth.add(month[i] + "月");
        }
    }

    // 返回指定月份对应的日期列表
    public List<String> getListDayData(int year, int month) {
        Log.e("ccc", "getListDayData: year = " + year);
        Log.e("ccc", "getListDayData: month = " + month);
        //更新每天的数据
        listDay.clear();
        // maxDays starts as the month's length; for the current year and month it drops to today's
        // day of month, so days after today are not listed. On the 12th of the current month the
        // list runs from 01日 to 12日.
        int maxDays = getDayNumbers(year, month);
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        int curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Log.d("ccc", "WheelViewBottomDialog.getListDayData: 当前时间：" + curYear + "-" + curMonth + "-" + curDay + " ");
        if (curYear == year && curMonth == month) {
            maxDays = curDay;
        }
        for (int i = 1; i <= maxDays; i++) {
            // Days below 10 get a leading zero, so every entry is two digits followed by 日, like
            // the padded month entries.
            if (i < 10) {
                listDay.add("0" + i + "日");
            } else {
                listDay.add(i + "日");
            }
        }
        return listDay;
    }

    public void showWheelDialog() {
        // A new view and new wheels are built on every call, and the listeners below capture these
        // wheels, so each dialog drives only its own wheels.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date_time, null);
        WheelView wv1 = dialogView.findViewById(R.id.wv1);        //year
        final WheelView wv2 = dialogView.findViewById(R.id.wv2);  //month
        final WheelView wv3 = dialogView.findViewById(R.id.wv3);  //day
        //设置年
        int yearIndex = Common.getSpecifyIndex(listYear, Common.getCurYear() + "年");
        wv1.setItems(listYear, yearIndex);
        //设置月
        String strMonth;
        // The current month is padded to the same two-digit form as the list entries so
        // getSpecifyIndex can find it; for example, 3 becomes 03月.
        if (Common.getCurMonth() < 10)
            strMonth = "0" + Common.getCurMonth() + "月";
        else
            strMonth = Common.getCurMonth() + "月";
        Log.e("ccc", "showWheelDialog: strMonth = " + strMonth);
        int monthIndex = Common.getSpecifyIndex(listMonth, strMonth);
        Log.e("ccc", "showWheelDialog: monthPosition = " + monthIndex);
        wv2.setItems(listMonth, monthIndex);
        //设置天
        selectYear = Integer.valueOf(listYear.get(yearIndex).substring(0, listYear.get(yearIndex).indexOf("年")));
        // The text before 月 is the padded number. Indexes 0 to 8 hold 01月 to 09月, so their first
        // character is dropped: index 2 gives 03, then 3.
        String strSelectMonth = listMonth.get(monthIndex).substring(0, listMonth.get(monthIndex).indexOf("月"));
        // 去掉 01~09 月的前导 0
        strSelectMonth = monthIndex < 9 ? strSelectMonth.substring(1) : strSelectMonth;
        selectMonth = Integer.valueOf(strSelectMonth);
        Log.e("ccc", "showWheelDialog: selectMonth = " + selectMonth);
        // Fills the day list for the start month, then clamps the kept day index against it.
        getListDayData(selectYear, selectMonth);
        if (selectedDay >= listDay.size())
            selectedDay = listDay.size() - 1;
        wv3.setItems(listDay, selectedDay);

        //-------------------------------------监听--------------------------------------------//
        wv1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                //本地变量数据
                String strYear = item.substring(0, item.indexOf("年"));
                selectYear = Integer.valueOf(strYear);
                getMonthListOfYear(position);
                // selectMonth is a 1-based month number, so capping it at listMonth.size() picks
                // the last available month. Month 11 on a year with five months becomes 5, and the
                // wheel index below becomes 4.
                selectMonth = selectMonth < listMonth.size() ? selectMonth : listMonth.size();
                Log.e("ccc", "onItemSelected: selectMonth = " + selectMonth);
                //更新月数据
                wv2.setItems(listMonth, selectMonth - 1);
                // listDay is refilled for the new month first, so the clamp uses its size.
                getListDayData(selectYear, selectMonth);
                // selectedDay is 0-based, so the cap is size - 1: index 30 (31日) carried into a
                // 30-day month becomes 29.
                selectedDay = selectedDay < listDay.size() ? selectedDay : listDay.size() - 1;
                //更新日数据
                wv3.setItems(listDay, selectedDay);
            }
        });
        /**
         * 用户选择后变动的内容
         */
        wv2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                String strMonth = item.substring(0, item.indexOf("月"));
                // Uses the same leading-zero rule as the first parse, keyed on the wheel index:
                // index 8 (09月) gives 9, and index 9 (10月) keeps 10.
                strMonth = index < 9 ? strMonth.substring(1) : strMonth;
                selectMonth = Integer.valueOf(strMonth);
                getListDayData(selectYear, selectMonth);
                selectedDay = selectedDay < listDay.size() ? selectedDay : listDay.size() - 1;
                //更新日数据
                wv3.setItems(listDay, selectedDay);
            }
        });
        wv3.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Only the index is kept; the confirm handler reads the shown strings straight
                // from the wheels.
                selectedDay = index;
            }
        });
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curokOnClickListenerWheel != null) {
                    // Passes the wheels' current item strings as they are, suffixes included; the
                    // dialog is not dismissed here.
                    curokOnClickListenerWheel.data(wv1.getSelectedItem(), wv2.getSelectedItem(), wv3.getSelectedItem());
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads _bottomDialog when clicked, by which time it has been assigned below.
                _bottomDialog.dismiss();
            }
        });
        // While a dialog is already showing, the view just built is never shown and the current
        // dialog stays, but the fields set above keep their new values.
        if (_bottomDialog != null && _bottomDialog.isShowing())
            return;
        _bottomDialog = new BottomDialog(context, R.style.ActionSheetDialogStyle);
        _bottomDialog.setContentView(dialogView);
        _bottomDialog.show();
    }

    public void dismissDialog() {
        // _bottomDialog exists only once showWheelDialog has created a dialog.
        if (_bottomDialog != null)
            _bottomDialog.dismiss();
    }
}
