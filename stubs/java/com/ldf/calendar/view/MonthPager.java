// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;

/**
 * A ViewPager of Calendar pages built by CalendarViewAdapter. Its height is the view height set
 * with setViewHeight in month mode and one cell (a sixth of it) in week mode.
 */
public class MonthPager extends ViewPager {

    /**
     * The page that shows the adapter's starting date (today); the adapter has twice as many pages.
     */
    public static final int CURRENT_DAY_INDEX = 1000;

    private static final int MONTH_ROWS = 6;

    private int viewHeight;

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * The height of one row of a month page.
     */
    public int getCellHeight() {
        if (viewHeight > 0) {
            return viewHeight / MONTH_ROWS;
        }
        return isWeekMode() ? getHeight() : getHeight() / MONTH_ROWS;
    }

    /**
     * The row (0-5) that the selected day occupies in its month's grid.
     */
    public int getRowIndex() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CalendarViewAdapter) {
            return ((CalendarViewAdapter) adapter).getSelectedRowIndex();
        }
        return 0;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /**
     * Moves the pager by offset pages (used after a day of the previous/next month was tapped).
     */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            int height = isWeekMode() ? getCellHeight() : viewHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isWeekMode() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof CalendarViewAdapter
                && ((CalendarViewAdapter) adapter).getCalendarType() == CalendarAttr.CalendarType.WEEK;
    }
}
