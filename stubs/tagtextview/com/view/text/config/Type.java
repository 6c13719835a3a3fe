// Stand-in for the TagTextView library (com.view.text / com.core.util), which no registry serves: only the members this app calls, written from its callers.
package com.view.text.config;

/** Kind of tag; this app only makes text tags. */
public enum Type {
    TEXT
}
