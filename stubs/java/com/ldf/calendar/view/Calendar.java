// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;

import java.util.List;

/**
 * One page of the MonthPager: a 7-column grid of day cells, each a copy of the day renderer.
 * CalendarViewAdapter fills it through showDays.
 */
public class Calendar extends ViewGroup {

    public interface OnDayClickListener {
        void onDayClick(Calendar calendar, Day day);
    }

    private static final int COLUMNS = 7;

    private final OnDayClickListener onDayClickListener;
    private IDayRenderer renderer;
    private CalendarDate seedDate;
    private int rowCount;

    public Calendar(Context context, OnDayClickListener onDayClickListener) {
        super(context);
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * Shows the days (a multiple of 7, row by row). Cells are made again only when the renderer or
     * the number of days changed; otherwise the existing cells are bound to the new days.
     */
    public void showDays(IDayRenderer renderer, CalendarDate seedDate, List<Day> days) {
        this.seedDate = seedDate;
        if (renderer != this.renderer || getChildCount() != days.size()) {
            removeAllViews();
            this.renderer = renderer;
            for (int i = 0; i < days.size(); i++) {
                IDayRenderer cell = renderer.copy();
                if (!(cell instanceof DayView)) {
                    throw new IllegalArgumentException("IDayRenderer.copy() must return a DayView");
                }
                addView((DayView) cell);
            }
        }
        rowCount = (days.size() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < days.size(); i++) {
            DayView cell = (DayView) getChildAt(i);
            final Day day = days.get(i);
            cell.setDay(day);
            cell.setOnClickListener(v -> {
                if (onDayClickListener != null) {
                    onDayClickListener.onDayClick(this, day);
                }
            });
        }
    }

    /**
     * The date this page was built around: in month mode the selected day shifted by the page's
     * month offset (clamped to the month's length), in week mode a day of the page's week.
     */
    public CalendarDate getSeedDate() {
        return seedDate == null ? null : new CalendarDate(seedDate.year, seedDate.month, seedDate.day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rows = Math.max(rowCount, 1);
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = width / COLUMNS * rows;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            int cellWidth = width * (col + 1) / COLUMNS - width * col / COLUMNS;
            int cellHeight = height * (row + 1) / rows - height * row / rows;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int rows = Math.max(rowCount, 1);
        for (int i = 0; i < getChildCount(); i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            View child = getChildAt(i);
            child.layout(width * col / COLUMNS, height * row / rows,
                    width * (col + 1) / COLUMNS, height * (row + 1) / rows);
        }
    }
}
