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
 * The segments come from the layout attribute {@code texts} ("a|b|c", literal or a string resource);
 * optional attributes {@code selectedColor} (fill of the selected segment, frame and unselected text),
 * {@code normalColor} (unselected fill and selected text) and {@code textSize}. The app declares them
 * (e.g. {@code <declare-styleable name="SegmentControl">}); they are looked up by name.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private int mSelectedColor = 0xFF0079FE;
    private int mNormalColor = 0xFFFFFFFF;
    private float mTextSizePx;
    private int mSelectedIndex;
    private OnSegmentControlClickListener mListener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        String texts = null;
        if (attrs != null) {
            texts = readString(attrs, "texts");
            mSelectedColor = readColor(attrs, "selectedColor", mSelectedColor);
            mNormalColor = readColor(attrs, "normalColor", mNormalColor);
            mTextSizePx = readDimension(attrs, "textSize", mTextSizePx);
        }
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
            background.setColor(selected ? mSelectedColor : mNormalColor);
            background.setStroke(stroke, mSelectedColor);
            segment.setBackground(background);
            segment.setTextColor(selected ? mNormalColor : mSelectedColor);
            segment.setSelected(selected);
        }
    }

    /** The app's attribute id for this name, or 0 when the app declares none. */
    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private String readString(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (id != 0) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
            try {
                String value = a.getString(0);
                if (value != null) {
                    return value;
                }
            } finally {
                a.recycle();
            }
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if (attrName != null && name.equals(attrName.substring(attrName.indexOf(':') + 1))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                return res != 0 ? getResources().getString(res) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private int readColor(AttributeSet attrs, String name, int defValue) {
        int id = attrId(name);
        if (id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getColor(0, defValue);
        } finally {
            a.recycle();
        }
    }

    private float readDimension(AttributeSet attrs, String name, float defValue) {
        int id = attrId(name);
        if (id == 0) {
            return defValue;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getDimension(0, defValue);
        } finally {
            a.recycle();
        }
    }
}
