package com.quavonex.common.view.wheelview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date lists for the wheels, with the labels they show ("2024年", "03月").
 */
public class Common {

    private static final int FIRST_YEAR = 1950;

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getCurMonth() {
        // Calendar.MONTH counts from 0, hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * The index of value in list, or 0 when it is absent.
     */
    public static int getSpecifyIndex(List<String> list, String value) {
        int index = list == null ? -1 : list.indexOf(value);
        // A missing value or a null list gives 0, so a wheel opens on its first item instead of on
        // -1.
        return Math.max(index, 0);
    }

    /**
     * "1950年" up to the current year; the list ends at the current year.
     */
    public static List<String> getWorkYearList() {
        List<String> list = new ArrayList<>();
        // The year 1950 is entry 0, so a year's index is year minus 1950.
        for (int year = FIRST_YEAR; year <= getCurYear(); year++) {
            list.add(year + "年");
        }
        return list;
    }

    /**
     * "01月" to "12月".
     */
    public static List<String> getWorkMonthList() {
        List<String> list = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            // Months are padded to two digits: 3 becomes "03月".
            list.add((month < 10 ? "0" + month : String.valueOf(month)) + "月");
        }
        return list;
    }
}
