// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.component;

public class CalendarAttr {

    /**
     * The first column of the grid.
     */
    public enum WeekArrayType {
        Sunday, Monday
    }

    /**
     * MONTH pages show a 6-row month; WEEK pages show one week row.
     */
    public enum CalendarType {
        WEEK, MONTH
    }
}
