// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.interf;

import android.graphics.Canvas;

import com.ldf.calendar.view.Day;

/**
 * Renders one day cell. Pages create one renderer per cell with {@link #copy()}, so a copy must
 * be a {@link com.ldf.calendar.view.DayView}.
 */
public interface IDayRenderer {

    /**
     * Updates the cell's views from the bound day (see DayView.getDay()).
     */
    void refreshContent();

    /**
     * Binds the day, refreshes the content and draws the renderer onto the canvas at its origin.
     */
    void drawDay(Canvas canvas, Day day);

    IDayRenderer copy();
}
