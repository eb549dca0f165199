// Stand-in for Android-PickerView 4.x (not served by this machine's registries): the members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date/time picker: wheels for year, month, day, hour, minute and second (those switched on by setType),
 * limited to the range from setRangDate. returnData() reports the shown date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels;
    private final Calendar start;
    private final Calendar end;
    /** The first value each wheel lists (its index 0). */
    private final int[] firstValue = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        wheels = findWheels("year", "month", "day", "hour", "min", "second");

        start = Calendar.getInstance();
        if (options.startDate != null) {
            start.setTimeInMillis(options.startDate.getTimeInMillis());
        } else {
            start.set(1900, Calendar.JANUARY, 1);
        }
        end = Calendar.getInstance();
        if (options.endDate != null) {
            end.setTimeInMillis(options.endDate.getTimeInMillis());
        } else {
            end.set(2100, Calendar.DECEMBER, 31);
        }
        if (end.before(start)) {
            end.setTimeInMillis(start.getTimeInMillis());
        }

        for (int i = 0; i < wheels.length; i++) {
            boolean shown = options.type == null || i >= options.type.length || options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        fillWheel(SECOND, 0, 59, 0);
        fillWheel(MINUTE, 0, 59, 0);
        fillWheel(HOUR, 0, 23, 0);
        wheels[YEAR].setOnItemSelectedListener(index -> refreshMonthsAndDays());
        wheels[MONTH].setOnItemSelectedListener(index -> refreshDays(value(DAY)));

        setDate(options.date);
        onCustomLayoutReady();
    }

    /**
     * Turns the wheels to this date (now if null), kept inside the range.
     */
    public void setDate(Calendar date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTimeInMillis(date.getTimeInMillis());
        }
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        mPickerOptions.date = c;
        fillWheel(YEAR, start.get(Calendar.YEAR), end.get(Calendar.YEAR), c.get(Calendar.YEAR));
        refreshMonths(c.get(Calendar.MONTH) + 1);
        refreshDays(c.get(Calendar.DAY_OF_MONTH));
        wheels[HOUR].setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        wheels[MINUTE].setCurrentItem(c.get(Calendar.MINUTE));
        wheels[SECOND].setCurrentItem(c.get(Calendar.SECOND));
    }

    /**
     * Reports the date the wheels show to the OnTimeSelectListener.
     */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(value(YEAR), value(MONTH) - 1, value(DAY), value(HOUR), value(MINUTE), value(SECOND));
            // This stub passes null as the second argument, where the library's picker passes the
            // view that was clicked to confirm, so a listener that reads that view gets null here.
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
        }
    }

    private int value(int wheel) {
        return firstValue[wheel] + wheels[wheel].getCurrentItem();
    }

    private void refreshMonthsAndDays() {
        refreshMonths(value(MONTH));
        refreshDays(value(DAY));
    }

    private void refreshMonths(int wantedMonth) {
        int year = value(YEAR);
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        fillWheel(MONTH, from, to, wantedMonth);
    }

    private void refreshDays(int wantedDay) {
        int year = value(YEAR);
        int month = value(MONTH);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = 1;
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            from = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            to = Math.min(to, end.get(Calendar.DAY_OF_MONTH));
        }
        fillWheel(DAY, from, to, wantedDay);
    }

    /**
     * Lists from..to (each with the wheel's label) and shows the wanted value, moved into that range.
     */
    private void fillWheel(int wheel, int from, int to, int wanted) {
        String label = mPickerOptions.labels != null && wheel < mPickerOptions.labels.length
                && mPickerOptions.labels[wheel] != null ? mPickerOptions.labels[wheel] : "";
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v + label);
        }
        firstValue[wheel] = from;
        wheels[wheel].setItems(items);
        wheels[wheel].setCurrentItem(Math.max(from, Math.min(wanted, to)) - from);
    }
}
