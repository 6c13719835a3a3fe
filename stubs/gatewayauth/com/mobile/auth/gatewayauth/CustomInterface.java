// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Click handler of a custom view on the login page. */
public interface CustomInterface {
    void onClick(Context context);
}
