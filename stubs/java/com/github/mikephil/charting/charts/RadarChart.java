// Stand-in for MPAndroidChart 3.1 (not served by this machine's registries): the members the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * A radar (spider web) chart: one axis per entry index, one filled polygon per data set, the x-axis
 * formatter's label at each axis. Without data it writes its no-data text.
 */
public class RadarChart extends View {
    private RadarData mData;
    private String mNoDataText = "No chart data available.";

    private final XAxis mXAxis = new XAxis();
    private final YAxis mYAxis = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();

    private float mWebLineWidth = 2.5f;
    private float mInnerWebLineWidth = 1.5f;
    private int mWebColor = Color.rgb(122, 122, 122);
    private int mWebColorInner = Color.rgb(122, 122, 122);
    private int mWebAlpha = 150;

    private float mPhaseY = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    /**
     * This stub handles no touch: unlike MPAndroidChart's RadarChart, dragging does not rotate the
     * web and tapping does not highlight a value.
     */
    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setData(RadarData data) {
        mData = data;
        invalidate();
    }

    public RadarData getData() {
        return mData;
    }

    /**
     * Drops the data; the no-data text shows again.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    /**
     * Neither this description nor the legend is ever drawn by this stub, while MPAndroidChart
     * draws both whenever they are enabled, as they are by default.
     */
    public Description getDescription() {
        return mDescription;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /**
     * In dp.
     */
    public void setWebLineWidth(float width) {
        mWebLineWidth = width;
    }

    public void setWebColor(int color) {
        mWebColor = color;
    }

    public void setWebColorInner(int color) {
        mWebColorInner = color;
    }

    /**
     * 0..255, applied to the web lines.
     */
    public void setWebAlpha(int alpha) {
        mWebAlpha = alpha;
    }

    /**
     * Grows the values from the centre over this many milliseconds.
     */
    public void animateY(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // ValueAnimator's default interpolator eases in and out, whereas MPAndroidChart's
        // animateY(int) grows the values linearly.
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(animation -> {
            mPhaseY = (Float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int axes = mData == null ? 0 : mData.getMaxEntryCount();
        // Data whose sets hold no entries also shows the no-data text here, while MPAndroidChart
        // shows it only when the data is null.
        if (axes == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextSize(dp(12));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }

        float labelSpace = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) * 2.5f : 0f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(0f, Math.min(getWidth(), getHeight()) / 2f - labelSpace);
        float min = mYAxis.isAxisMinCustom() ? mYAxis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float max = mYAxis.isAxisMaxCustom() ? mYAxis.getAxisMaximum() : mData.getYMax();
        float range = max - min == 0 ? 1f : max - min;
        double step = 2 * Math.PI / axes;

        // web: inner rings, then the spokes
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mWebColorInner);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(dp(mInnerWebLineWidth));
        int rings = mYAxis.getLabelCount() - 1;
        for (int r = 1; r <= rings; r++) {
            float ringRadius = radius * r / rings;
            mPath.reset();
            for (int i = 0; i < axes; i++) {
                float x = cx + (float) (ringRadius * Math.sin(i * step));
                float y = cy - (float) (ringRadius * Math.cos(i * step));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
        mPaint.setColor(mWebColor);
        mPaint.setAlpha(mWebAlpha);
        mPaint.setStrokeWidth(dp(mWebLineWidth));
        for (int i = 0; i < axes; i++) {
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.sin(i * step)), cy - (float) (radius * Math.cos(i * step)), mPaint);
        }

        // one polygon per data set
        for (IRadarDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = (set.getEntryForIndex(i).getValue() - min) / range;
                float pointRadius = radius * Math.max(0f, value) * mPhaseY;
                float x = cx + (float) (pointRadius * Math.sin(i * step));
                float y = cy - (float) (pointRadius * Math.cos(i * step));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
                if (mData.isDrawValuesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(mData.getValueTextColor());
                    mPaint.setTextSize(dp(mData.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(set.getEntryForIndex(i).getValue()), x, y, mPaint);
                }
            }
            mPath.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(mPath, mPaint);
            }
            if (set.getLineWidth() > 0 && Color.alpha(set.getColor()) > 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getColor());
                mPaint.setStrokeWidth(dp(set.getLineWidth()));
                canvas.drawPath(mPath, mPaint);
            }
        }

        // axis labels
        if (labelSpace > 0) {
            ValueFormatter formatter = mXAxis.getValueFormatter();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            float labelRadius = radius + dp(mXAxis.getTextSize());
            for (int i = 0; i < axes; i++) {
                String label = formatter != null ? formatter.getFormattedValue(i) : String.valueOf(i);
                float x = cx + (float) (labelRadius * Math.sin(i * step)) + dp(mXAxis.getXOffset());
                float y = cy - (float) (labelRadius * Math.cos(i * step)) + dp(mXAxis.getYOffset()) + dp(mXAxis.getTextSize()) / 2f;
                canvas.drawText(label, x, y, mPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
