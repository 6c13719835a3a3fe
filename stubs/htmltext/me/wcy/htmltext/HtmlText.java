// Stand-in for the HtmlText library (me.wcy.htmltext), which no registry serves: only the members this app calls, written from its callers.
package me.wcy.htmltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders HTML into a TextView with android.text.Html. Images of img tags come from the
 * HtmlImageLoader; with an OnTagClickListener, taps on images and links are reported to it.
 */
public class HtmlText {
    private final String source;
    private final Context context;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source, Context context) {
        this.source = source == null ? "" : source;
        this.context = context;
    }

    public static HtmlText from(String source, Context context) {
        return new HtmlText(source, context);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        final Html.ImageGetter getter = imageLoader == null ? null : src -> {
            AsyncDrawable drawable = new AsyncDrawable(textView, imageLoader);
            drawable.load(src);
            return drawable;
        };
        Spanned spanned = Build.VERSION.SDK_INT >= 24
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, getter, null)
                : legacyFromHtml(source, getter);
        // Trailing newlines from block tags make an empty last line; drop them.
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        if (onTagClickListener != null) {
            addClicks(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    @SuppressWarnings("deprecation")
    private static Spanned legacyFromHtml(String source, Html.ImageGetter getter) {
        return Html.fromHtml(source, getter, null);
    }

    private void addClicks(SpannableStringBuilder text) {
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        final List<String> urls = new ArrayList<>();
        for (ImageSpan span : images) {
            urls.add(span.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            int start = text.getSpanStart(images[i]);
            int end = text.getSpanEnd(images[i]);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTagClickListener.onImageClick(context, urls, position);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onTagClickListener.onLinkClick(context, span.getURL());
                }
            }, start, end, flags);
        }
    }

    /** Draws the default drawable until the loader delivers the real image (or fails). */
    private static final class AsyncDrawable extends Drawable implements HtmlImageLoader.Callback {
        private final TextView textView;
        private final HtmlImageLoader loader;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Drawable inner;
        private boolean done;

        AsyncDrawable(TextView textView, HtmlImageLoader loader) {
            this.textView = textView;
            this.loader = loader;
            show(loader.getDefaultDrawable());
        }

        void load(String url) {
            loader.loadImage(url, this);
        }

        private void show(Drawable d) {
            inner = d;
            if (d == null) {
                setBounds(0, 0, 0, 0);
                return;
            }
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                w = h = 0;
            }
            int max = loader.getMaxWidth();
            if (w > 0 && max > 0 && (w > max || (loader.fitWidth() && d instanceof BitmapDrawable))) {
                h = (int) ((long) h * max / w);
                w = max;
            }
            d.setBounds(0, 0, w, h);
            setBounds(0, 0, w, h);
        }

        @Override
        public void onLoadComplete(final Bitmap bitmap) {
            runOnMain(() -> {
                if (bitmap == null) {
                    fail();
                    return;
                }
                done = true;
                show(new BitmapDrawable(textView.getResources(), bitmap));
                refresh();
            });
        }

        @Override
        public void onLoadFailed() {
            runOnMain(this::fail);
        }

        private void fail() {
            if (done) {
                return; // a loaded image stays, even if the loader later clears its target
            }
            done = true;
            show(loader.getErrorDrawable());
            refresh();
        }

        private void runOnMain(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                handler.post(r);
            }
        }

        /** Re-lays out the text if it still shows this image. */
        private void refresh() {
            CharSequence text = textView.getText();
            if (!(text instanceof Spanned)) {
                return;
            }
            for (ImageSpan span : ((Spanned) text).getSpans(0, text.length(), ImageSpan.class)) {
                if (span.getDrawable() == this) {
                    textView.setText(text);
                    return;
                }
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
