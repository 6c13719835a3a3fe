/*
 * Holds app-wide state in one eagerly created singleton: the application context, the resolved
 * server address, the stored session and switches, and the activity now in front. init() keeps the
 * context, hooks activity lifecycle callbacks and calls load(), which copies the stored session
 * values from DataStore into fields once. Most accessors of stored values call load() as well.
 * Setters update the field first and write DataStore only while a context is present. Two LiveData
 * streams report a role change and a new avatar, and logout() resets the session through the same
 * setters.
 */
package com.quavonex.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavonex.common.network.model.AppConfig;
import com.quavonex.common.util.DataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 全局数据: the application context, the backend address, and the user's session and switches.
 * Persisted values live in {@link DataStore} and are read once, on first use, into memory.
 * <p>
 * The base URL is a setting: the system property {@code quavonex.baseUrl}, else the environment
 * variable {@code QUAVONEX_BASE_URL}, else {@link #DEFAULT_BASE_URL} (this machine).
 */
public class AppData {

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static final String KEY_COOKIE = "sp_key_cookie";
    private static final String KEY_USERNAME = "sp_key_username";
    private static final String KEY_PREFIX = "sp_key_oss_prefix";
    private static final String KEY_DEVICE_ID = "sp_key_device_id";
    private static final String KEY_SCHOOL_ID = "sp_key_school_id";
    private static final String KEY_TEACHER = "sp_key_is_teacher";
    private static final String KEY_SHOW_MATCH = "sp_key_show_match";
    private static final String KEY_SHOW_STORE = "sp_key_show_store";
    private static final String KEY_NICKNAME = "sp_key_nickname";
    private static final String KEY_AVATAR = "sp_key_user_avatar";
    private static final String KEY_USER_ID = "user_id";

    public static final AppData instance = new AppData();

    public static AppData getInstance() {
        return instance;
    }

    /**
     * Null until init; while it is null, load does nothing and the setters skip their DataStore
     * writes.
     */
    private Context context;
    /**
     * Resolved lazily by getBaseUrl and kept for the life of the process, so later changes to the
     * property or the environment are not seen.
     */
    private String baseUrl;
    private boolean loaded = false;

    private String cookie = "";
    private String username = "";
    private String prefix = "";
    private String deviceId = "";
    private int schoolId = -1;
    private boolean teacher = false;
    private boolean showMatch = false;
    private boolean showStore = false;
    /**
     * This field and the ones below it, up to currentActivity, are held only in memory: they are
     * not persisted and start empty again in a new process.
     */
    private boolean oneKeyLoginEnable = false;
    private String teacherSchoolName = "";
    private List<Integer> teacherMajorIds = new ArrayList<>();
    private AppConfig appConfig;
    private Activity currentActivity;

    /**
     * Only ever posted true, and only when setTeacher actually flips the role; observers react to
     * the event, not to the value.
     */
    private final MutableLiveData<Boolean> userRoleChanged = new MutableLiveData<>();
    /**
     * postValue delivers on the main thread, so a read right after a post can still see the
     * previous value.
     */
    private final MutableLiveData<String> userAvatar = new MutableLiveData<>();

    private AppData() {
    }

    /**
     * Called once from Application.onCreate, before anything reads a persisted value.
     */
    public void init(Context context) {
        // Prefers the application context so that the static singleton keeps no activity alive;
        // the given context is kept only when that call returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only an Application can register these callbacks; with any other context,
        // currentActivity stays null.
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // The most recently resumed activity wins; pausing and stopping do not clear
                    // it, so it can name an activity that is now in the background.
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Compared by identity, so destroying an older activity does not clear a newer
                    // one that resumed after it.
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            });
        }
        // Read the stored session now, on this thread, so the key-value store is opened once.
        load();
    }

    private synchronized void load() {
        // Returning early without setting loaded while context is null lets a call made before
        // init still load later, once init has set the context.
        if (loaded || context == null) return;
        loaded = true;
        cookie = DataStore.getString(KEY_COOKIE, "");
        username = DataStore.getString(KEY_USERNAME, "");
        prefix = DataStore.getString(KEY_PREFIX, "");
        deviceId = DataStore.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID with its dashes removed, 32 hex characters; it is written back at once
            // so every later process returns the same id.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            DataStore.putString(KEY_DEVICE_ID, deviceId);
        }
        schoolId = DataStore.getInt(KEY_SCHOOL_ID, -1);
        teacher = DataStore.getBoolean(KEY_TEACHER, false);
        showMatch = DataStore.getBoolean(KEY_SHOW_MATCH, false);
        showStore = DataStore.getBoolean(KEY_SHOW_STORE, false);
        String avatar = DataStore.getString(KEY_AVATAR, "");
        if (!TextUtils.isEmpty(avatar)) userAvatar.postValue(avatar);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The Retrofit base URL; always ends with "/".
     */
    public String getBaseUrl() {
        // Unlike the session fields, this does not depend on load or on init.
        if (baseUrl == null) {
            String url = System.getProperty("quavonex.baseUrl");
            if (TextUtils.isEmpty(url)) url = System.getenv("QUAVONEX_BASE_URL");
            if (TextUtils.isEmpty(url)) url = DEFAULT_BASE_URL;
            // For example, a value ending in ":8080" is stored as ending in ":8080/", and a value
            // that already ends in "/" is stored unchanged.
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
        return baseUrl;
    }

    /**
     * Scheme, host and port of the base URL, without a trailing "/" (H5 pages and WebView cookies).
     */
    public String getApiHost() {
        String url = getBaseUrl();
        int schemeEnd = url.indexOf("://");
        // Searches for the first "/" after "://", or from the start when there is no scheme; with
        // the default URL the search starts at index 7, finds the "/" at index 21, and the result
        // is the default without its trailing "/".
        int pathStart = url.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
        return pathStart < 0 ? url : url.substring(0, pathStart);
    }

    public String getCookie() {
        load();
        return cookie;
    }

    public void setCookie(String cookie) {
        // load runs before the assignment, so a first load that happens later cannot overwrite
        // this new value with the stored old one.
        load();
        // Null is kept as "", the value that isLogin treats as logged out.
        this.cookie = cookie == null ? "" : cookie;
        if (context != null) DataStore.putString(KEY_COOKIE, this.cookie);
    }

    /**
     * Logged in means the server has given a TOKEN cookie that was not cleared since.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getCookie());
    }

    public String getUsername() {
        load();
        return username;
    }

    public void setUsername(String username) {
        load();
        this.username = username == null ? "" : username;
        if (context != null) DataStore.putString(KEY_USERNAME, this.username);
    }

    /**
     * The OSS address put before relative file paths.
     */
    public String getPrefix() {
        load();
        return prefix;
    }

    public void setPrefix(String prefix) {
        load();
        this.prefix = prefix == null ? "" : prefix;
        if (context != null) DataStore.putString(KEY_PREFIX, this.prefix);
    }

    public String getDeviceId() {
        load();
        return deviceId;
    }

    public int getSchoolId() {
        load();
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        load();
        this.schoolId = schoolId;
        if (context != null) DataStore.putInt(KEY_SCHOOL_ID, schoolId);
    }

    public String getTeacherSchoolName() {
        return teacherSchoolName;
    }

    public void setTeacherSchoolName(String teacherSchoolName) {
        this.teacherSchoolName = teacherSchoolName == null ? "" : teacherSchoolName;
    }

    /**
     * Returns the live list, so changes a caller makes to it are seen by every other reader.
     */
    public List<Integer> getTeacherMajorIds() {
        return teacherMajorIds;
    }

    public void setTeacherMajorIds(List<Integer> teacherMajorIds) {
        // Null becomes a new empty list; together with the initial value and logout, the getter
        // therefore never returns null.
        this.teacherMajorIds = teacherMajorIds == null ? new ArrayList<>() : teacherMajorIds;
    }

    public boolean isTeacher() {
        load();
        return teacher;
    }

    /**
     * A change of role posts true to {@link #getUserRoleChanged()}, so the main screen rebuilds its tabs.
     */
    public void setTeacher(boolean teacher) {
        load();
        // Compared before the assignment, so setting the same role again posts nothing.
        boolean changed = this.teacher != teacher;
        this.teacher = teacher;
        if (context != null) DataStore.putBoolean(KEY_TEACHER, teacher);
        if (changed) userRoleChanged.postValue(true);
    }

    public LiveData<Boolean> getUserRoleChanged() {
        return userRoleChanged;
    }

    public boolean showMatch() {
        load();
        return showMatch;
    }

    public void setShowMatch(boolean showMatch) {
        load();
        this.showMatch = showMatch;
        if (context != null) DataStore.putBoolean(KEY_SHOW_MATCH, showMatch);
    }

    public boolean showStore() {
        load();
        return showStore;
    }

    public void setShowStore(boolean showStore) {
        load();
        this.showStore = showStore;
        if (context != null) DataStore.putBoolean(KEY_SHOW_STORE, showStore);
    }

    public boolean isOneKeyLoginEnable() {
        return oneKeyLoginEnable;
    }

    public void setOneKeyLoginEnable(boolean oneKeyLoginEnable) {
        this.oneKeyLoginEnable = oneKeyLoginEnable;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * The last config from the server, or an empty one (every switch off) before it arrives.
     */
    public AppConfig getAppConfigBean() {
        // While no config is set, a fresh AppConfig is built on every call, so changes made to the
        // returned object are lost.
        return appConfig != null ? appConfig : new AppConfig();
    }

    /**
     * 支付开关: paySwitch 1 shows the buy buttons.
     */
    public boolean isPaymentEnable() {
        Integer paySwitch = getAppConfigBean().getPaySwitch();
        // paySwitch is a boxed Integer: the null check avoids an unboxing NullPointerException,
        // and any value other than 1, such as 0 or 2, hides the buy buttons.
        return paySwitch != null && paySwitch == 1;
    }

    public String getCustomQQNumber() {
        return getAppConfigBean().getCustomServerNumber();
    }

    public String getCustomServerQrCode() {
        String code = getAppConfigBean().getCustomServerQrCode();
        return code == null ? "" : code;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public LiveData<String> getUserAvatar() {
        load();
        return userAvatar;
    }

    public void setUserAvatar(String avatar) {
        // Posts the value as given, null included, while DataStore receives "" for null.
        userAvatar.postValue(avatar);
        if (context != null) DataStore.putString(KEY_AVATAR, avatar == null ? "" : avatar);
    }

    public void setNickName(String nickName) {
        if (context != null) DataStore.putString(KEY_NICKNAME, nickName == null ? "" : nickName);
    }

    /**
     * Ends the session: the cookie and the user's own data go; the username stays, so the login
     * form can offer it again.
     */
    public void logout() {
        // Goes through the setters, so each value is persisted; when the user was a teacher,
        // setTeacher(false) also posts a role change.
        setCookie("");
        setSchoolId(-1);
        setTeacher(false);
        teacherSchoolName = "";
        teacherMajorIds = new ArrayList<>();
        // Posts "" rather than null, so avatar observers receive an empty string after logout.
        userAvatar.postValue("");
        if (context != null) {
            // Removed directly from the store: the user id and the nickname have no fields here,
            // and the avatar's field is the LiveData posted above.
            DataStore.removeInt(KEY_USER_ID);
            DataStore.removeString(KEY_NICKNAME);
            DataStore.removeString(KEY_AVATAR);
        }
    }
}
