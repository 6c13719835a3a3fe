// Stand-in for the LoggingInterceptor library (com.ihsanbal.logging), which no registry serves: only the members this app calls, written from its callers.
package com.ihsanbal.logging;

/** How much of each call is logged. */
public enum Level {
    /** Nothing. */
    NONE,
    /** Request and response lines: method, URL, status, time. */
    BASIC,
    /** BASIC plus headers. */
    HEADERS,
    /** HEADERS plus bodies. */
    BODY
}
