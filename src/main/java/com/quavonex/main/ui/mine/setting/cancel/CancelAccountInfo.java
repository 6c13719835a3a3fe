/*
 * Holds the account-cancellation notice as HTML content plus an account string, read through
 * getters.
 */
package com.quavonex.main.ui.mine.setting.cancel;

/**
 * 注销账户须知（config/getAccountCancellationHit），content 为 HTML
 */
public class CancelAccountInfo {
    private String content;
    private String account;

    public String getContent() {
        return content;
    }

    public String getAccount() {
        return account;
    }
}
