// Stand-in for the RichText library (com.zzhoujay.richtext), which no registry serves: only the members this app calls, written from its callers.
package com.zzhoujay.richtext;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

/** Renders HTML into a TextView with android.text.Html; links are clickable. */
public class RichText {
    private final String html;
    private LinkFixCallback linkFixCallback;
    private OnUrlClickListener onUrlClickListener;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText linkFix(LinkFixCallback callback) {
        this.linkFixCallback = callback;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        this.onUrlClickListener = listener;
        return this;
    }

    @SuppressWarnings("deprecation")
    private static Spanned legacyFromHtml(String html) {
        return Html.fromHtml(html);
    }

    public void into(TextView textView) {
        // Html.fromHtml is given no image getter, so each img tag shows only Android's placeholder
        // picture, unlike RichText, which loads and shows the images. Other tags render only as
        // far as android.text.Html knows them.
        Spanned spanned = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : legacyFromHtml(html);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int defaultColor = textView.getLinkTextColors() != null
                ? textView.getLinkTextColors().getDefaultColor() : 0xFF3F7BF6;
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            final String url = span.getURL();
            final LinkHolder holder = new LinkHolder(url, defaultColor);
            if (linkFixCallback != null) {
                linkFixCallback.fix(holder);
            }
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onUrlClickListener != null && onUrlClickListener.urlClicked(url)) {
                        return;
                    }
                    try {
                        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                        // nothing can open it
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(holder.getColor());
                    ds.setUnderlineText(holder.isUnderLine());
                }
            }, start, end, flags);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
