/*
 * Draws a vertical strip of 27 labels, A to Z and then "#", each in an equal slice of the padded
 * height, and turns touches into the index of the slice under the finger. onTouchEvent keeps the
 * chosen index in mChoose, calls the listener only when it changes, and asks for a redraw so
 * onDraw paints that label in the selected colour. Lifting or cancelling the touch resets the
 * choice to -1, which no label matches.
 */
package com.telsaria.quickacting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: the letters A-Z and "#" from top to bottom. Touching or sliding over it reports the
 * letter under the finger, the same strings SortUtil uses as section headers.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#2F7DF6");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the letter under the finger, -1 while the bar is not touched.
     */
    private int mChoose = -1;
    private OnLetterChangedListener mOnLetterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(int index, String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        mOnLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Example: a padded height of 540 px gives 540 / 27 = 20 px per label.
        float itemHeight = (float) height / LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // FontMetrics.top is negative and bottom positive, so this centres each glyph box in its
        // slice; with a 20 px slice, top -11 and bottom 3, the offset is (20 - 3 + 11) / 2 = 14 px
        // below the slice's top.
        float baselineOffset = (itemHeight - fontMetrics.bottom - fontMetrics.top) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = getLetterIndex(event.getY());
                // Moving inside one slice reports nothing; the listener fires only on entering a
                // different letter.
                if (index != mChoose) {
                    mChoose = index;
                    if (mOnLetterChangedListener != null) {
                        // getLetterIndex clamps to 0..26, so this array access stays in range even
                        // when the finger leaves the bar.
                        mOnLetterChangedListener.onLetterChanged(index, LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on ACTION_DOWN makes this view receive the rest of the gesture,
                // including MOVE and UP.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Letter index at height y, clamped to the bar.
     */
    private int getLetterIndex(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            // With no usable height the touch maps to the first label, "A".
            return 0;
        }
        // Example: padded height 540, paddingTop 0, y = 100 gives 100 / 540 * 27 = 5.0, index 5,
        // "F"; a y above or below the bar gives an index outside 0..26 that the next line clamps.
        int index = (int) ((y - getPaddingTop()) / height * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }
}
