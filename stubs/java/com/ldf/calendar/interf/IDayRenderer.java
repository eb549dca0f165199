// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.interf;

/**
 * Renders one day cell. Pages create one renderer per cell with {@link #copy()}, so a copy must
 * be a {@link com.ldf.calendar.view.DayView}.
 */
public interface IDayRenderer {

    /**
     * Updates the cell's views from the bound day (see DayView.getDay()).
     */
    void refreshContent();

    IDayRenderer copy();
}
