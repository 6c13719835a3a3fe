// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging), which no registry serves: only the members this app calls, written from its callers.
package com.ihsanbal.logging;

/** Where log lines go; level is an android.util.Log priority. */
public interface Logger {
    void log(int level, String tag, String msg);
}
