// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ldf.calendar.interf.IDayRenderer;

/**
 * Base of a day renderer: a cell view that inflates the given layout into itself. Subclasses
 * read {@link #getDay()} in refreshContent() and return a fresh instance from copy().
 */
public abstract class DayView extends FrameLayout implements IDayRenderer {

    protected final int layoutResource;
    private Day day;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /**
     * The day last bound to this cell, or null before the first bind.
     */
    public Day getDay() {
        return day;
    }

    void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    @Override
    public void refreshContent() {
        invalidate();
    }
}
