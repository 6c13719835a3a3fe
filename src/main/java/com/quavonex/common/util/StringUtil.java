/*
 * Null-tolerant wrappers around String.format, plus amount formatting with at most two decimal
 * places. Each public overload swaps null arguments for a neutral value (empty string, 0, 0L, 0f
 * or 0.0) and hands them to realFormat, so a null never reaches the pattern. The numberFormat and
 * formatPrice overloads turn numbers into text first, so their patterns should take those values
 * with %s. formatPrice only delegates to numberFormat.
 */
package com.quavonex.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.IllegalFormatException;

public class StringUtil {
    public static String format(String str) {
        return format("%s", str);
    }

    public static String format(String format, String str) {
        return realFormat(format, str != null ? str : "");
    }

    public static String format(String format, String str1, String str2) {
        return realFormat(format, str1 != null ? str1 : "", str2 != null ? str2 : "");
    }

    public static String format(String format, Integer num1, String str2) {
        return realFormat(format, num1 != null ? num1 : 0, str2 != null ? str2 : "");
    }

    public static String format(String format, Float value) {
        return realFormat(format, value != null ? value : 0f);
    }

    /**
     * Resolves to format(String, Integer), so a null value prints as "0".
     */
    public static String format(Integer value) {
        return format("%s", value);
    }

    public static String format(String format, Integer value) {
        return realFormat(format, value != null ? value : 0);
    }

    public static String format(String format, Long value) {
        return realFormat(format, value != null ? value : 0L);
    }

    public static String format(String format, String str, Integer num) {
        return realFormat(format, str != null ? str : "", num != null ? num : 0);
    }

    public static String format(String format, Integer num1, Integer num2) {
        return realFormat(format, num1 != null ? num1 : 0, num2 != null ? num2 : 0);
    }

    public static String format(String format, Double num1) {
        return realFormat(format, num1 != null ? num1 : 0);
    }

    public static String format(String format, Double num1, Double num2) {
        return realFormat(format, num1 != null ? num1 : 0, num2 != null ? num2 : 0);
    }


    /**
     * Returns null for a null pattern. If the pattern does not fit the arguments, as in
     * format("%d", "abc"), the exception's stack trace is printed and the raw pattern "%d" is
     * returned instead of throwing.
     */
    private static String realFormat(String format, Object... args) {
        try {
            if (format != null) {
                format = String.format(format, args);
            }
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
        return format;
    }

    //格式化金额：最多两位小数点
    public static String numberFormat(Double number) {
        return numberFormat("%s", number);
    }

    public static String numberFormat(String format, Double number) {
        // No grouping and at most two fraction digits, with DecimalFormat's default half-even
        // rounding and default-locale symbols: 1234.567 gives "1234.57", 2.50 gives "2.5", 7.0
        // gives "7".
        DecimalFormat df = new DecimalFormat("###.##");
        // A null number becomes the string "0". BigDecimal holds the exact binary value of the
        // double before rounding.
        return realFormat(format, number == null ? "0" : df.format(new BigDecimal(number)));
    }

    public static String numberFormat(String format, Double number1, Double number2) {
        DecimalFormat df = new DecimalFormat("###.##");
        return realFormat(format,
                number1 == null ? "0" : df.format(new BigDecimal(number1)),
                number2 == null ? "0" : df.format(new BigDecimal(number2)));
    }

    public static String numberFormat(Float number) {
        return numberFormat("%s", number);
    }

    public static String numberFormat(String format, Float number) {
        DecimalFormat df = new DecimalFormat("###.##");
        // The float is widened to its exact double value, so 0.1f becomes 0.100000001490116... and
        // still rounds to "0.1".
        return realFormat(format, number == null ? "0" : df.format(new BigDecimal(number)));
    }

    public static String numberFormat(String format, Float number1, Float number2) {
        DecimalFormat df = new DecimalFormat("###.##");
        return realFormat(format,
                number1 == null ? "0" : df.format(new BigDecimal(number1)),
                number2 == null ? "0" : df.format(new BigDecimal(number2)));
    }

    public static String formatPrice(Double number) {
        return formatPrice("%s", number);
    }

    public static String formatPrice(String format, Double number) {
        return numberFormat(format, number);
    }

    public static String formatPrice(String format, Double number1, Double number2) {
        return numberFormat(format, number1, number2);
    }
}
