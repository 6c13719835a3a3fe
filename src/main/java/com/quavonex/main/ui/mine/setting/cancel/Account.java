/*
 * Holds a content text and an account string, read through getters only.
 */
package com.quavonex.main.ui.mine.setting.cancel;

/**
 * 注销页读取的账户信息（personalCenter/getStudentInfo）
 */
public class Account {
    private String content;
    private String account;

    public String getContent() {
        return content;
    }

    public String getAccount() {
        return account;
    }
}
