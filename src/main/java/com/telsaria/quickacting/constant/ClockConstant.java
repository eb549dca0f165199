/*
 * Integer codes for kinds of clock record, and key strings for the start and end times of the fast
 * clock-in and clock-out windows.
 */
package com.telsaria.quickacting.constant;

public class ClockConstant {

    public static final int CLOCK_IN = 1;
    public static final int CLOCK_FIELD = 2;
    public static final int CLOCK_OUT = 3;
    public static final int CLOCK_LATE = 4;   // 遅刻
    public static final int CLOCK_LEAVE_EARLY = 5;   // 早退

    /**
     * Each key string equals its own constant name, so a lookup must match that exact upper-case
     * text.
     */
    public static final String FAST_CLOCK_IN_START_TIME = "FAST_CLOCK_IN_START_TIME";
    public static final String FAST_CLOCK_IN_END_TIME = "FAST_CLOCK_IN_END_TIME";
    public static final String FAST_CLOCK_OUT_START_TIME = "FAST_CLOCK_OUT_START_TIME";
    public static final String FAST_CLOCK_OUT_END_TIME = "FAST_CLOCK_OUT_END_TIME";
}
