/*
 * Turns an EditText into a row of square boxes, one for each allowed character. The native
 * background and caret are removed, a LengthFilter caps the text at codeLength, and onDraw paints
 * each box and its character itself. onSelectionChanged pins the caret to the end, so characters
 * are only added or removed at the tail. Each text change passes the whole current text to the
 * listener from afterTextChanged.
 */
package com.quavonex.english.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Input of a fixed number of characters, one box a character (used to spell a word letter by
 * letter). The text is capped at codeLength; every change is reported to the OnInputTextListener.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public interface OnInputTextListener {
        void onInputTextChange(CharSequence text);
    }

    /**
     * Sets both the box count and the text limit; it stays 4 until setCodeLength changes it.
     */
    private int codeLength = 4;
    private final float boxSpacing = SizeUtils.dp2px(6f);
    private final float boxRadius = SizeUtils.dp2px(4f);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputTextListener onInputTextListener;

    public VerificationCodeEditText(@NonNull Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(SizeUtils.dp2px(1f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The limit applies from construction, so input typed before any setCodeLength call is
        // capped at 4.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onInputTextListener != null) {
                    // Fires for typed, deleted and programmatic changes alike, including the cut
                    // made in setCodeLength.
                    onInputTextListener.onInputTextChange(s);
                }
            }
        });
    }

    public int getCodeLength() {
        return codeLength;
    }

    /**
     * Number of boxes; longer text is cut to it.
     */
    public void setCodeLength(int codeLength) {
        // A negative count becomes 0, and with 0 boxes onDraw paints nothing.
        this.codeLength = Math.max(codeLength, 0);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeLength)});
        Editable text = getText();
        // The filter only limits new input, so existing longer text is cut here, for example apple
        // with codeLength 4 becomes appl.
        if (text != null && text.length() > this.codeLength) {
            setText(text.subSequence(0, this.codeLength));
        }
        invalidate();
    }

    public void setOnInputTextListener(OnInputTextListener listener) {
        onInputTextListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last character: editing happens at the end only.
        Editable text = getText();
        // Any caret move or selection away from the end is replaced by a caret at the end.
        // setSelection calls back into this method, where the check then passes and super is
        // reached.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (codeLength <= 0) return;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the width share and the height. For example, 300 px wide,
        // 60 px tall, 4 boxes and 18 px spacing give (300 - 54) / 4 = 61.5, so size is 60.
        float size = Math.min((width - boxSpacing * (codeLength - 1)) / codeLength, height);
        if (size <= 0) return;
        // The row is centred: with size 60, used is 240 + 54 = 294, leaving 3 px on each side.
        float used = size * codeLength + boxSpacing * (codeLength - 1);
        float left = getPaddingLeft() + (width - used) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;

        Editable editable = getText();
        String text = editable == null ? "" : editable.toString();
        // The character size is capped at 60% of the box so it fits inside the outline.
        textPaint.setTextSize(Math.min(getTextSize(), size * 0.6f));
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < codeLength; i++) {
            float l = left + i * (size + boxSpacing);
            box.set(l, top, l + size, top + size);
            // The box to type into next is drawn in the accent colour.
            boxPaint.setColor(i == text.length() && isFocused()
                    ? Color.parseColor("#00CCA3") : Color.parseColor("#D5D9E0"));
            canvas.drawRoundRect(box, boxRadius, boxRadius, boxPaint);
            if (i < text.length()) {
                // Shifting by half of ascent plus descent centres the glyphs vertically on the
                // middle of the box.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
