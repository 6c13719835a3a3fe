// Stand-in for the RichText library (com.zzhoujay.richtext), which no registry serves: only the members this app calls, written from its callers.
package com.zzhoujay.richtext.callback;

/** Told about link taps; return true when handled, false to open the link with ACTION_VIEW. */
public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
