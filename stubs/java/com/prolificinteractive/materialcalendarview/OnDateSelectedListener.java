// Stand-in for material-calendarview 2.x (not served by this machine's registries): the members the app calls.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {

    /**
     * A day was tapped; selected is true when it is now the selected day.
     */
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
