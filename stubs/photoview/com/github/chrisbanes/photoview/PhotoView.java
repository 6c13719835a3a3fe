// Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no registry serves: only the members this app calls, written from its callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that fits its image to the view and lets the user pinch to zoom (1x..4x), drag
 * when zoomed, and double-tap to toggle between 1x and 2.5x.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Caps zoom at 4x, and double-tap toggles 1x and 2.5x, whereas the library defaults to a 3x
     * maximum and double-tap steps through 1x, 1.75x and 3x.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix user = new Matrix();
    private final Matrix draw = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(1f, Math.min(MAX_SCALE, currentScale() * d.getScaleFactor()));
                float factor = target / currentScale();
                user.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                user.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (currentScale() > 1.01f) {
                    user.reset();
                } else {
                    user.postScale(2.5f, 2.5f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return performClick();
            }
        });
    }

    private OnViewTapListener viewTapListener;

    /** Told of a single tap anywhere on the view, with the tap's position in the view. */
    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    private float currentScale() {
        float[] v = new float[9];
        user.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Always drawn through the zoom matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        super.setImageURI(uri);
        reset();
    }

    private void reset() {
        if (user == null) {
            return; // called from the super constructor, before the fields exist
        }
        user.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (user != null) {
            fit();
        }
    }

    /** Base matrix: the image centred and scaled to fit the view. */
    private void fit() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the zoomed image covering the view (or centred when smaller), then draws it. */
    private void apply() {
        Drawable d = getDrawable();
        draw.set(base);
        draw.postConcat(user);
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            draw.mapRect(r);
            int vw = getWidth() - getPaddingLeft() - getPaddingRight();
            int vh = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (r.width() <= vw) {
                dx = (vw - r.width()) / 2f - r.left;
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < vw) {
                dx = vw - r.right;
            }
            if (r.height() <= vh) {
                dy = (vh - r.height()) / 2f - r.top;
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < vh) {
                dy = vh - r.bottom;
            }
            user.postTranslate(dx, dy);
            draw.postTranslate(dx, dy);
        }
        setImageMatrix(draw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Unlike the library, a zoomed image never hands the drag to the parent when it reaches
        // its edge.
        if (getParent() != null) {
            // Let a surrounding pager swipe only when not zoomed in.
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1.01f);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
