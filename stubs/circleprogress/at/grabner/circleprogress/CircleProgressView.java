// Stand-in for the Circle-Progress-View library (at.grabner.circleprogress), which no registry serves: only the members this app calls, written from its callers.
package at.grabner.circleprogress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as value goes from 0 to maxValue (default 100). */
public class CircleProgressView extends View {
    private float value;
    private float maxValue = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float barWidth;
    private final int barColor;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes are only passed to View and never read, so a bar width, colour or max
        // value set in XML has no effect in this stub, unlike the library, which reads its own
        // styled attributes.
        barWidth = 2.5f * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        barColor = a.getColor(0, Color.parseColor("#3F7BF6"));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue <= 0 ? 1f : maxValue;
        setValue(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(w, h) / 2f - barWidth / 2f;
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setColor((barColor & 0x00FFFFFF) | 0x33000000);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(barColor);
        canvas.drawArc(oval, -90f, 360f * value / maxValue, false, paint);
    }
}
