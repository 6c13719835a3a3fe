/*
 * A key-value cache behind static methods, backed by one Preferences DataStore file named "config"
 * that is opened lazily through AppData's context on first use. Writers queue an edit with
 * updateDataAsync and return at once, without waiting for the edit to finish. Readers block the
 * calling thread with blockingFirst until the current snapshot is available, and return the
 * caller's default when the key is absent. Each value type builds its key with the matching
 * PreferencesKeys factory, and removal is offered for string, int and long keys.
 */
package com.quavonex.common.util;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.rxjava2.RxPreferenceDataStoreBuilder;
import androidx.datastore.rxjava2.RxDataStore;

import com.quavonex.common.app.AppData;

import io.reactivex.Single;

/**
 * 描述：键值对缓存
 */
public class DataStore {
    /**
     * Created on the first call to any static method. AppData must already hold a context by then,
     * because the constructor reads it.
     */
    private static DataStore INSTANCE;
    /**
     * Every call goes through this one instance because DataStore allows only one active instance
     * per file in a process.
     */
    private RxDataStore<Preferences> dataStore;

    private DataStore() {
        dataStore = new RxPreferenceDataStoreBuilder(AppData.getInstance().getContext(), "config").build();
    }

    private static DataStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DataStore();
        }
        return INSTANCE;
    }

    public static void putString(String key, String value) {
        getInstance().putStringValue(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getInstance().getStringValue(key, defaultValue);
    }

    public static void removeString(String key) {
        getInstance().removeStringValue(key);
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().putBooleanValue(key, value);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return getInstance().getBooleanValue(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getInstance().putIntValue(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getInstance().getIntValue(key, defValue);
    }

    public static void removeInt(String key) {
        getInstance().removeIntValue(key);
    }

    public static void putLong(String key, long value) {
        getInstance().putLongValue(key, value);
    }

    public static long getLong(String key, long defValue) {
        return getInstance().getLongValue(key, defValue);
    }

    public static void removeLong(String key) {
        getInstance().removeLongValue(key);
    }

    public static void putFloat(String key, float value) {
        getInstance().putFloatValue(key, value);
    }

    public static float getFloat(String key, float defValue) {
        return getInstance().getFloatValue(key, defValue);
    }

    private void putBooleanValue(String key, boolean value) {
        // The lambda copies the current preferences, sets one key and returns the copy; DataStore
        // applies these updates in order and persists the returned snapshot.
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.set(PreferencesKeys.booleanKey(key), value);
            return Single.just(mPreferences);
        });
    }

    private boolean getBooleanValue(String key, Boolean defaultValue) {
        // blockingFirst waits for the first snapshot the data flow emits, so a read on the main
        // thread holds that thread until the file has been loaded.
        Preferences preferences = dataStore.data().blockingFirst();
        Boolean result = preferences.get(PreferencesKeys.booleanKey(key));
        // Only null triggers the fallback, so a stored false is still returned as false.
        return result != null ? result : defaultValue;
    }

    private void putStringValue(String key, String value) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.set(PreferencesKeys.stringKey(key), value);
            return Single.just(mPreferences);
        });
    }

    private String getStringValue(String key, String defaultValue) {
        Preferences preferences = dataStore.data().blockingFirst();
        String result = preferences.get(PreferencesKeys.stringKey(key));
        return result != null ? result : defaultValue;
    }

    public void removeStringValue(String key) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            // Removing an absent key leaves the preferences unchanged, and the edit still goes
            // through the same asynchronous update.
            mPreferences.remove(PreferencesKeys.stringKey(key));
            return Single.just(mPreferences);
        });
    }

    private void putIntValue(String key, int value) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.set(PreferencesKeys.intKey(key), value);
            return Single.just(mPreferences);
        });
    }

    private int getIntValue(String key, int defValue) {
        Preferences preferences = dataStore.data().blockingFirst();
        Integer result = preferences.get(PreferencesKeys.intKey(key));
        // For example, getInt("count", 5) returns 5 until a putInt for "count" has been applied,
        // and the stored number after that.
        return result != null ? result : defValue;
    }

    public void removeIntValue(String key) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.remove(PreferencesKeys.intKey(key));
            return Single.just(mPreferences);
        });
    }

    private void putLongValue(String key, long value) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.set(PreferencesKeys.longKey(key), value);
            return Single.just(mPreferences);
        });
    }

    private long getLongValue(String key, long defValue) {
        Preferences preferences = dataStore.data().blockingFirst();
        Long result = preferences.get(PreferencesKeys.longKey(key));
        // The long, float and int reads follow the same pattern with their own key type, unboxing
        // the stored wrapper or returning the default.
        return result != null ? result : defValue;
    }

    public void removeLongValue(String key) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.remove(PreferencesKeys.longKey(key));
            return Single.just(mPreferences);
        });
    }

    private void putFloatValue(String key, float value) {
        dataStore.updateDataAsync(currentData -> {
            MutablePreferences mPreferences = currentData.toMutablePreferences();
            mPreferences.set(PreferencesKeys.floatKey(key), value);
            return Single.just(mPreferences);
        });
    }

    private float getFloatValue(String key, float defValue) {
        Preferences preferences = dataStore.data().blockingFirst();
        Float result = preferences.get(PreferencesKeys.floatKey(key));
        return result != null ? result : defValue;
    }

}
