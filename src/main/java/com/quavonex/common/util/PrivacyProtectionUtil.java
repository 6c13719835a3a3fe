/*
 * Masks mainland mobile numbers by keeping the first three and last four characters with four
 * asterisks between. parseNickname masks a whole nickname only when Utils.INSTANCE.isMobile
 * accepts it. parse finds numbers embedded in text with a regex and masks each match that passes
 * the same check.
 */
package com.quavonex.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyProtectionUtil {
    //解析用户名 13812345679转138****5679
    public static String parseNickname(String nickname){
        if(Utils.INSTANCE.isMobile(nickname)){
            return nickname.substring(0,3) +"****"+nickname.substring(7);
        }else{
            return nickname;
        }
    }

    /**
     * 通用的手机号隐藏替换敏感词
     * '?<!\d'：排除前面还有数字
     * '(?:'：非捕获模式(用于匹配多种情况)
     * '1[3456789]\d{9}'：中国大陆11位手机号正则
     * '|'：或的意思
     * '861[3456789]\d{9}'：匹配有86开头的手机号
     * ')'：和'(?:'相应闭口
     * '(?!\d)':排除后面还有跟数字
     */
    private String parse(String context) {
        Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:1[3456789]\\d{9})|(?:861[3456789]\\d{9}))(?!\\d)");
        Matcher matcher = pattern.matcher(context);
        while (matcher.find()){
            if(Utils.INSTANCE.isMobile(matcher.group())){
                // replace swaps every occurrence of the matched number, while the matcher keeps
                // scanning the original input.
                context = context.replace(matcher.group(),getReplacement(matcher.group()));
            }
        }
        return context;
    }

    private String getReplacement(String string) {
        return string.substring(0,3)+"****"+string.substring(7);
    }
}
