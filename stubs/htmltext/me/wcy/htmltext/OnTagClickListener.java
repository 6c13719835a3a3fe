// Stand-in for the HtmlText library (me.wcy.htmltext), which no registry serves: only the members this app calls, written from its callers.
package me.wcy.htmltext;

import android.content.Context;

import java.util.List;

/** Told about taps on images and links in text rendered by HtmlText. */
public interface OnTagClickListener {
    /** imageUrlList holds every image in the text; position is the tapped one. */
    void onImageClick(Context context, List<String> imageUrlList, int position);

    void onLinkClick(Context context, String url);
}
