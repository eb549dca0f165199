// Stand-in for ldf SuperCalendar (not served by this machine's registries): the members the app calls.
package com.ldf.calendar.model;

import java.io.Serializable;

/**
 * A calendar day with a 1-based month. It is Serializable so the app can pass it in a Bundle.
 */
public class CalendarDate implements Serializable {

    private static final long serialVersionUID = 1L;

    public int year;
    public int month;
    public int day;

    /**
     * Today, in the default time zone.
     */
    public CalendarDate() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        this.year = now.get(java.util.Calendar.YEAR);
        this.month = now.get(java.util.Calendar.MONTH) + 1;
        this.day = now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    /**
     * "yyyy-M-d" without zero padding, e.g. "2019-8-9"; the adapter's mark data uses these keys.
     */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
