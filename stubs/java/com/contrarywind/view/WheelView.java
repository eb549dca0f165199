// Stand-in for Android-PickerView 4.x's wheel (com.contrarywind.view.WheelView, not served by this machine's registries): a NumberPicker listing the picker's items.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One column of a picker. It shows a list of texts; the user turns it (or a caller sets it) to an index.
 * A layout may hold it under the ids the pickers look for (options1..3, or year/month/day/hour/min/second).
 */
public class WheelView extends NumberPicker {

    /**
     * Told the new index whenever the shown item changes, by the user or by setValue.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<String> mItems = Collections.emptyList();
    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a wheel is turned, not typed into
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        super.setOnValueChangedListener((picker, oldVal, newVal) -> notifySelected(newVal));
    }

    /**
     * Replaces the shown texts. The current index stays, moved into the new range if needed.
     */
    public void setItems(List<String> items) {
        int old = getValue();
        mItems = items == null ? Collections.<String>emptyList() : new ArrayList<>(items);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, mItems.size() - 1));
        setDisplayedValues(mItems.isEmpty() ? new String[]{""} : mItems.toArray(new String[0]));
        setWrapSelectorWheel(false);
        super.setValue(clamp(old));
    }

    /**
     * Shows the item at index (moved into range) without telling the listener.
     */
    public void setCurrentItem(int index) {
        super.setValue(clamp(index));
    }

    /**
     * The index of the shown item; 0 when the wheel has no items.
     */
    public int getCurrentItem() {
        return mItems.isEmpty() ? 0 : clamp(getValue());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (getValue() != old) {
            notifySelected(getValue());
        }
    }

    /**
     * Text size in sp.
     */
    public void setTextSizeSp(int sp) {
        if (Build.VERSION.SDK_INT >= 29 && sp > 0) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    /**
     * A fully transparent colour hides the selection dividers.
     */
    public void setDividerColor(int color) {
        if (Build.VERSION.SDK_INT >= 29 && Color.alpha(color) == 0) {
            setSelectionDividerHeight(0);
        }
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, Math.max(0, mItems.size() - 1)));
    }

    private void notifySelected(int index) {
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(index);
        }
    }
}
