package com.telsaria.quickacting.utils;

import com.telsaria.quickacting.entity.calendar.OptionsSelectDateEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择器用的日期工具类
 */
public class DateUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Today plus dayOffset days, at 00:00, shown as "yyyy-MM-dd".
     */
    public static OptionsSelectDateEntity getOffsetDate(int dayOffset) {
        Calendar calendar = getOffsetCalendar(dayOffset);
        return new OptionsSelectDateEntity(calendar, formatDate(calendar));
    }

    /**
     * Today plus dayOffset days, at 00:00, shown as "yyyy-MM-dd 周X".
     */
    public static OptionsSelectDateEntity getOffsetDateAndWeek(int dayOffset) {
        Calendar calendar = getOffsetCalendar(dayOffset);
        return new OptionsSelectDateEntity(calendar, formatDateAndWeek(calendar));
    }

    /**
     * The given day (month counts from 0, as Calendar.MONTH) plus dayOffset days, as
     * "yyyy-MM-dd 周X": the same text getOffsetDateAndWeek(int) gives for that day.
     */
    public static String getOffsetDateAndWeek(int year, int month, int day, int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return formatDateAndWeek(calendar);
    }

    private static Calendar getOffsetCalendar(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar;
    }

    private static String formatDate(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private static String formatDateAndWeek(Calendar calendar) {
        return formatDate(calendar) + " " + WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
