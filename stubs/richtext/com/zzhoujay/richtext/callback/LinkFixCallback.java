// Stand-in for the RichText library (com.zzhoujay.richtext), which no registry serves: only the members this app calls, written from its callers.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.LinkHolder;

/** Lets the caller restyle each link before it is shown. */
public interface LinkFixCallback {
    void fix(LinkHolder holder);
}
