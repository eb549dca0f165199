package com.telsaria.quickacting.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    private static final String TAG = TimeUtils.class.getSimpleName();

    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * All default-format callers share this thread's single instance and the "yyyy-MM-dd HH:mm"
     * pattern.
     */
    private static SimpleDateFormat getDefaultFormat() {
        return getDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * Keeps one SimpleDateFormat per thread, because SimpleDateFormat must not be shared across
     * threads. The cached instance is re-patterned on every call, so a returned format must be
     * used before this thread asks for another pattern.
     */
    private static SimpleDateFormat getDateFormat(final String pattern) {
        SimpleDateFormat simpleDateFormat = SDF_THREAD_LOCAL.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            SDF_THREAD_LOCAL.set(simpleDateFormat);
        } else {
            simpleDateFormat.applyPattern(pattern);
        }
        return simpleDateFormat;
    }

    /**
     * 将日期转为字符串
     *
     * @param date 日期
     * @return 时间字符串
     */
    public static String date2String(Date date) {
        return date2String(date, getDefaultFormat());
    }

    /**
     * 将日期转为字符串
     *
     * @param date   日期
     * @param format 时间格式化
     * @return 时间字符串
     */
    public static String date2String(Date date, @NonNull final DateFormat format) {
        return format.format(date);
    }

    /**
     * The input is in seconds (it is multiplied by 1000), and the pattern must produce digits
     * only. For example, "HH" at 09:xx gives "09", which parses to 9. Any non-digit output throws
     * NumberFormatException.
     */
    public static int getHMS(long seconds, String format ) {
        SimpleDateFormat simpleDateFormat  = new SimpleDateFormat(format);
        return Integer.parseInt(simpleDateFormat.format(new Date(seconds * 1000)));
    }

    //提前或者推后 hour 小时的 小时数
    public static int getOffsetH(int hour) {
        // No wrap-around: at 22:xx with hour = 3 this returns 25, and a negative hour can return
        // below 0.
        return getHMS(System.currentTimeMillis() / 1000, "HH") + hour;
    }

    /**
     * 返回true 表示 time1 <= time2
     */
    public static boolean greaterTime(Calendar time1, Calendar time2) {
        if (time1 == null || time2 == null) {
            return false;
        }
        return time1.getTimeInMillis() <= time2.getTimeInMillis();
    }

    //判断当前时间是否早于该时间点
    public static boolean beforeNow(String times){
        if (times == null || times.length() == 0) {
            return true;
        }
        String[] time = times.split(":");
        if (time.length < 2) {
            return true;
        }
        return beforeNow(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
    }

    //判断当前时间是否早于该时间点
    public static boolean beforeNow(int hour, int minute){
        // The target is today at the given hour and minute, keeping the seconds of the moment it
        // was created.
        Date now = new Date();
        Date date = new Date();
        date.setHours(hour);
        date.setMinutes(minute);
        return now.before(date);
    }

    /**
     * Returns the number before the first ':'. Returns 0 for empty text, for text with no colon,
     * or for text that does not parse.
     */
    public static int getHourByHM(String time){
        int hour = 0;
        try {
            if (TextUtils.isEmpty(time)) {
                return 0;
            }
            int index = time.indexOf(':');
            if (index != -1) {
                try {
                    hour = Integer.parseInt(time.substring(0, index));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return hour;
    }

    public static String getSalutationByNow() {
        String str = "";
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        // The ranges cover every hour 0–23: up to 9, 10–12, 13–14, 15–19, then 20 and later. So
        // the greeting is never left empty.
        if (h <= 9) {
            str ="早上好！";
        } else if (h > 9 && h <= 12) {
            str ="上午好！";
        } else if (h > 12 && h <= 14) {
            str ="中午好！";
        } else if (h > 14 && h <= 19) {
            str ="下午好！";
        } else if (h > 19) {
            str ="晚上好！";
        }
        return str;
    }

    //获取 分钟
    public static int getMinuteByHM(String time){
        int minute = 0;
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        int index = time.indexOf(':');
        if (index != -1) {
            try {
                minute = Integer.parseInt(time.substring(index + 1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return minute;
    }


    /**
     * time is in seconds. It is formatted in the device's default time zone.
     */
    public static String dataToYear(long time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(new Date(time * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取到这一天的 0点0分0秒
     */
    public static String getDateZero(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 0, 0, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return sdf.format(new Date(calendar.getTimeInMillis()));
    }
    public static String getDateZero(Calendar calendar) {
        return getDateZero(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 指定时间的第二天的0点
     */
    public static String getNextDateZero(Calendar calendar) {
        // Passing day + 1 relies on Calendar being lenient: the day after a month's last day rolls
        // into the 1st of the next month.
        return getDateZero(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH)+1);
    }


    public static Date nextMonth(Date date){
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Lenient rollover: month 12 becomes month 1 of the next year. A day that does not exist
        // in the target month spills into the month after it.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
        return new Date(c.getTimeInMillis());
    }

    public static Date preMonth(Date date){
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 1);
        return new Date(c.getTimeInMillis());
    }


    /**
     * 通过  上班或者下班的时间差 获取到 对应的毫秒偏移量
     *
     * @return 毫秒偏移量
     */
    public static long getTimeSpan(String timeDiff) {
        if (StringUtil.isEmpty(timeDiff)) {
            return 0;
        }
        long timeSpan = 0L;
        if ("上班前2小时".equals(timeDiff)) {
            timeSpan = -2 * 60 * 60 * 1000;
        } else if ("上班前1小时".equals(timeDiff)) {
            timeSpan = -60 * 60 * 1000;
        } else if ("上班前30分钟".equals(timeDiff)) {
            timeSpan = -30 * 60 * 1000;
        } else if ("上班时间".equals(timeDiff)) {
            timeSpan = 0;
        } else if ("上班后15分钟".equals(timeDiff)) {
            timeSpan = 15 * 60 * 1000;
        } else if ("上班后30分钟".equals(timeDiff)) {
            timeSpan = 30 * 60 * 1000;
        } else if ("上班后1小时".equals(timeDiff) || "下班后1小时".equals(timeDiff)) {
            timeSpan = 60 * 60 * 1000;
        } else if ("下班后30分钟".equals(timeDiff)) {
            timeSpan = 30 * 60 * 1000;
        } else if ("下班后15分钟".equals(timeDiff)) {
            timeSpan = 15 * 60 * 1000;
        } else if ("下班后5分钟".equals(timeDiff)) {
            timeSpan = 5 * 60 * 1000;
        } else if ("下班后10分钟".equals(timeDiff)) {
            timeSpan = 10 * 60 * 1000;
        } else if ("下班时间".equals(timeDiff)) {
            timeSpan = 0;
        } else if ("下班后1小时".equals(timeDiff)) {
            timeSpan = 1 * 60 * 60 * 1000;
        } else if ("下班后2小时".equals(timeDiff)) {
            timeSpan = 2 * 60 * 60 * 1000;
        } else if ("下班后3小时".equals(timeDiff)) {
            timeSpan = 3 * 60 * 60 * 1000;
        }
        return timeSpan;
    }
}
