// Stand-in for the ProgressManager library (me.jessyan.progressmanager), which no registry serves: only the members this app calls, written from its callers.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/** The app registers no progress listeners, so with() hands the builder back unchanged. */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    /**
     * The library adds its progress interceptor; this adds none.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
