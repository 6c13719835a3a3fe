// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.mobile.auth.gatewayauth;

import android.view.View;

/** A custom view for the login page and its click handler; only held. */
public class AuthRegisterViewConfig {
    private final View view;
    private final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder b) {
        this.view = b.view;
        this.customInterface = b.customInterface;
    }

    public View getView() {
        return view;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }

    public static class Builder {
        private View view;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
