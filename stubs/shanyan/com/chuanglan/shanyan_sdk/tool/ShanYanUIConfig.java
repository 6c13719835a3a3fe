// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Look of the login page. The builder only holds the values; no page is ever shown. */
public class ShanYanUIConfig {
    private final Map<String, Object> values;
    private final List<CLCustomViewSetting> customViews;

    private ShanYanUIConfig(Builder b) {
        this.values = Collections.unmodifiableMap(new HashMap<>(b.values));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(b.customViews));
    }

    /** The value given to the setter of that name (e.g. "navText"), or null. */
    public Object get(String name) {
        return values.get(name);
    }

    public List<CLCustomViewSetting> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<CLCustomViewSetting> customViews = new ArrayList<>();

        /**
         * Each setter stores its arguments under its own name without "set", first letter lowered,
         * so setLogoWidth(80) is read back as get("logoWidth") giving 80. A setter called twice
         * keeps only the last value.
         */
        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setNavText(String v) { return put("navText", v); }
        public Builder setNavReturnImgPath(Drawable v) { return put("navReturnImgPath", v); }
        public Builder setNavReturnBtnWidth(int v) { return put("navReturnBtnWidth", v); }
        public Builder setLogoImgPath(Drawable v) { return put("logoImgPath", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setLogoOffsetY(int v) { return put("logoOffsetY", v); }
        public Builder setNumFieldOffsetY(int v) { return put("numFieldOffsetY", v); }
        public Builder setSloganOffsetY(int v) { return put("sloganOffsetY", v); }
        public Builder setLogBtnImgPath(Drawable v) { return put("logBtnImgPath", v); }
        public Builder setLogBtnOffsetY(int v) { return put("logBtnOffsetY", v); }
        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int base, int link) { return put("appPrivacyColor", new int[]{base, link}); }

        public Builder setPrivacyText(String before, String and1, String and2, String and3, String end) {
            return put("privacyText", new String[]{before, and1, and2, and3, end});
        }

        public Builder setDialogTheme(boolean dialog, int width, int height, int offsetX, int offsetY, boolean bottom) {
            return put("dialogTheme", new Object[]{dialog, width, height, offsetX, offsetY, bottom});
        }

        public Builder addCustomView(CLCustomViewSetting setting) {
            customViews.add(setting);
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
