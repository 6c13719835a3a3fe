// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** Click handler of a custom view on the login page. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
