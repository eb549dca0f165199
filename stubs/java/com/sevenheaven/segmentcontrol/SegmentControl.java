// Stand-in for SegmentControl (com.sevenheaven.segmentcontrol, not served by this machine's registries): the members the app calls.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segments, one selected at a time; a tap selects a segment and reports its index.
 * The segments come from the layout attribute {@code texts} ("a|b|c", literal or a string resource),
 * which the app declares ({@code <declare-styleable name="SegmentControl">}); it is looked up by name.
 * The selected segment is filled blue, the others white, with a blue frame.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int SELECTED_COLOR = 0xFF0079FE;
    private static final int NORMAL_COLOR = 0xFFFFFFFF;

    private final float mTextSizePx;
    private int mSelectedIndex;
    private OnSegmentControlClickListener mListener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        String texts = readString(attrs, "texts");
        if (texts != null && texts.length() > 0) {
            String[] parts = texts.split("\\|");
            for (int i = 0; i < parts.length; i++) {
                addSegment(parts[i], i);
            }
        }
        updateSegments();
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    private void addSegment(String text, final int index) {
        TextView segment = new TextView(getContext());
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        segment.setSingleLine();
        segment.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        segment.setPadding(padding, padding, padding, padding);
        segment.setOnClickListener(v -> {
            mSelectedIndex = index;
            updateSegments();
            if (mListener != null) {
                mListener.onSegmentControlClick(index);
            }
        });
        addView(segment, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateSegments() {
        int stroke = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof TextView)) {
                continue;
            }
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == mSelectedIndex;
            GradientDrawable background = new GradientDrawable();
            background.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            background.setStroke(stroke, SELECTED_COLOR);
            segment.setBackground(background);
            segment.setTextColor(selected ? NORMAL_COLOR : SELECTED_COLOR);
            segment.setSelected(selected);
        }
    }

    /** The layout's value of the app's attribute of this name, or null when the app declares none. */
    private String readString(AttributeSet attrs, String name) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }
}
