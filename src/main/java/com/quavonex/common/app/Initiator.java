package com.quavonex.common.app;

/**
 * App ids of the third-party SDKs (WeChat, QQ). The real ids are not part of this tree; these are
 * placeholders, so the SDKs answer as not available.
 */
public class Initiator {

    /**
     * Placeholder value; an SDK registered with it reports the app unavailable.
     */
    public static final String WX_APP_ID = "wx_app_id";

    public static final String QQ_APP_ID = "qq_app_id";
}
