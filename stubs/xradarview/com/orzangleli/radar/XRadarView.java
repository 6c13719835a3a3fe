// Stand-in for the XRadarView library (com.orzangleli.radar), which no registry serves: only the members this app calls, written from its callers.
package com.orzangleli.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar chart: one axis per title (first axis pointing up), a web of concentric polygons and
 * a filled polygon of the percents (0..1). setColors gives one colour per web layer; null keeps
 * the default.
 */
public class XRadarView extends View {
    private static final int LAYERS = 5;

    private String[] titles = new String[0];
    private double[] percents = new double[0];
    private int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;

    public XRadarView(Context context) {
        this(context, null);
    }

    public XRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.parseColor("#5C6371"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setTitles(String[] titles) {
        this.titles = titles == null ? new String[0] : titles.clone();
        invalidate();
    }

    public void setPercents(double[] percents) {
        this.percents = percents == null ? new double[0] : percents.clone();
        invalidate();
    }

    private float x(float cx, float r, int i, int n) {
        return cx + (float) (r * Math.sin(2 * Math.PI * i / n));
    }

    private float y(float cy, float r, int i, int n) {
        return cy - (float) (r * Math.cos(2 * Math.PI * i / n));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = Math.max(titles.length, percents.length);
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float textRoom = textPaint.getTextSize() * 2.5f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - textRoom;
        if (radius <= 0) {
            return;
        }
        // Web, outermost layer first so inner fills sit on top.
        for (int layer = LAYERS; layer >= 1; layer--) {
            float r = radius * layer / LAYERS;
            path.reset();
            for (int i = 0; i < n; i++) {
                if (i == 0) {
                    path.moveTo(x(cx, r, i, n), y(cy, r, i, n));
                } else {
                    path.lineTo(x(cx, r, i, n), y(cy, r, i, n));
                }
            }
            path.close();
            if (colors != null && colors.length > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors[(layer - 1) % colors.length]);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(Color.parseColor("#DDE1E8"));
            canvas.drawPath(path, paint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), paint);
        }
        // Values.
        path.reset();
        for (int i = 0; i < n; i++) {
            double p = i < percents.length ? Math.max(0, Math.min(1, percents[i])) : 0;
            float r = (float) (radius * p);
            if (i == 0) {
                path.moveTo(x(cx, r, i, n), y(cy, r, i, n));
            } else {
                path.lineTo(x(cx, r, i, n), y(cy, r, i, n));
            }
        }
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#663F7BF6"));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.parseColor("#3F7BF6"));
        canvas.drawPath(path, paint);
        // Titles just outside the web.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < titles.length; i++) {
            float r = radius + textRoom / 2f;
            float tx = x(cx, r, i, n);
            float ty = y(cy, r, i, n) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(titles[i] == null ? "" : titles[i], tx, ty, textPaint);
        }
    }
}
