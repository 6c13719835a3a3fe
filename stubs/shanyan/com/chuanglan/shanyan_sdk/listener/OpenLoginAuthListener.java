// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.chuanglan.shanyan_sdk.listener;

/** Result of opening the login page; code 1000 means it opened. */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
