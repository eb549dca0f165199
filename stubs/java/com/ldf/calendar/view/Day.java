// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.view;

import com.ldf.calendar.model.CalendarDate;

/**
 * What a day cell shows: its date, its state on the page and its mark (if any).
 */
public class Day {

    public enum State {
        /** A day of the page's month (or of the page's week), not selected. */
        CURRENT_MONTH,
        /** A leading day from the previous month on a month page. */
        PAST_MONTH,
        /** A trailing day from the next month on a month page. */
        NEXT_MONTH,
        /** The selected day. */
        SELECT
    }

    private final CalendarDate date;
    private final State state;
    private final String mark;

    public Day(CalendarDate date, State state, String mark) {
        this.date = date;
        this.state = state;
        this.mark = mark;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    /**
     * The value given for this date's "yyyy-M-d" key in setMarkData, or null when unmarked.
     */
    public String getMark() {
        return mark;
    }
}
