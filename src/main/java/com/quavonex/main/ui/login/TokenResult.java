/*
 * Holds one token string, read and written through a public field.
 */
package com.quavonex.main.ui.login;

public class TokenResult {

    public String token;
}
