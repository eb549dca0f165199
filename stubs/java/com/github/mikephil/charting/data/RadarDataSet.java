// Stand-in for MPAndroidChart 3.1 (not served by this machine's registries): the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of radar values with its line and fill style.
 */
public class RadarDataSet implements IRadarDataSet {
    private final List<RadarEntry> mEntries;
    private int mColor = 0xFF8CEAFF;
    private int mFillColor = 0xFF8CEAFF;
    private int mFillAlpha = 85;
    private boolean mDrawFilled;
    private float mLineWidth = 2.5f;

    public RadarDataSet(List<RadarEntry> yVals, String label) {
        mEntries = yVals == null ? new ArrayList<RadarEntry>() : yVals;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public RadarEntry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * In dp, kept between 0.2 and 10.
     */
    public void setLineWidth(float width) {
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    /**
     * The stand-in chart draws no highlight, so these two change nothing.
     */
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
