// Stand-in for the TagTextView library (com.view.text / com.core.util), which no registry serves: only the members this app calls, written from its callers.
package com.view.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.view.text.config.TagConfig;

/** Draws a TagConfig: a rounded background box with the tag text in it, in place of its chars. */
public class TagSpan extends ReplacementSpan {
    private final TagConfig config;
    private final RectF rect = new RectF();

    public TagSpan(TagConfig config) {
        this.config = config;
    }

    private Paint tagPaint(Paint base) {
        Paint p = new Paint(base);
        p.setAntiAlias(true);
        if (config.getTextSize() != null) {
            p.setTextSize(config.getTextSize());
        }
        return p;
    }

    private float textWidth(Paint p) {
        return p.measureText(config.getText());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = tagPaint(paint);
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            Paint.FontMetricsInt tag = p.getFontMetricsInt();
            int tagHeight = tag.descent - tag.ascent + config.getTopPadding() + config.getBottomPadding();
            int ownHeight = own.descent - own.ascent;
            // Grow the line only when the tag box is taller than the text.
            int extra = Math.max(0, tagHeight - ownHeight);
            fm.ascent = own.ascent - extra / 2;
            fm.descent = own.descent + (extra - extra / 2);
            fm.top = Math.min(own.top, fm.ascent);
            fm.bottom = Math.max(own.bottom, fm.descent);
        }
        return Math.round(config.getMarginLeft() + config.getLeftPadding() + textWidth(p)
                + config.getRightPadding() + config.getMarginRight());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Paint p = tagPaint(paint);
        Paint.FontMetrics tfm = p.getFontMetrics();
        Paint.FontMetrics ofm = paint.getFontMetrics();
        float textHeight = tfm.descent - tfm.ascent;
        // Centre the tag box on the centre of the surrounding text.
        float centerY = y + (ofm.ascent + ofm.descent) / 2f;
        float boxTop = centerY - textHeight / 2f - config.getTopPadding();
        float boxBottom = centerY + textHeight / 2f + config.getBottomPadding();
        float left = x + config.getMarginLeft();
        float right = left + config.getLeftPadding() + textWidth(p) + config.getRightPadding();
        rect.set(left, boxTop, right, boxBottom);
        float radius = config.getRadius() == null ? 0f : config.getRadius();
        int oldColor = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(config.getBackgroundColor());
        canvas.drawRoundRect(rect, radius, radius, p);
        p.setColor(config.getTextColor());
        float baseline = boxTop + config.getTopPadding() - tfm.ascent;
        canvas.drawText(config.getText(), left + config.getLeftPadding(), baseline, p);
        p.setColor(oldColor);
    }
}
