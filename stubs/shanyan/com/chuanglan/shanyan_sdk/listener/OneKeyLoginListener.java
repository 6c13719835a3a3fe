// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.chuanglan.shanyan_sdk.listener;

/** Result of the user's action on the login page; code 1000 carries the token. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
