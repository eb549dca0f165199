package com.telsaria.quickacting.entity.calendar;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The reminder of an event: one of the labels of R.array.arr_calendar_remind, which the form
 * sends as remindTime.
 */
public class RemindEntity {

    /**
     * Minutes before the start for each label of arr_calendar_remind (-1: no reminder).
     */
    private static final int[] MINUTES_BEFORE = {-1, 0, 5, 15, 30, 60, 24 * 60};

    /**
     * The position in arr_calendar_remind for a stored remindTime: the label itself, or a reminder
     * moment ("yyyy-MM-dd HH:mm") as many minutes before startTime as a label says. 0 ("不提醒")
     * when remindTime is empty or matches nothing.
     */
    public static int dateToShowText(String startTime, String remindTime) {
        if (remindTime == null || remindTime.isEmpty()) {
            return 0;
        }
        String[] labels = DApplication.getInstance().getResources().getStringArray(R.array.arr_calendar_remind);
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(remindTime)) {
                return i;
            }
        }
        if (startTime == null) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        try {
            long minutes = (format.parse(startTime).getTime() - format.parse(remindTime).getTime()) / 60000;
            for (int i = 1; i < MINUTES_BEFORE.length && i < labels.length; i++) {
                if (MINUTES_BEFORE[i] == minutes) {
                    return i;
                }
            }
        } catch (ParseException e) {
            return 0;
        }
        return 0;
    }
}
