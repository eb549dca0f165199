/*
 * Key strings for company longitude, latitude and address, check-in and check-out times, clock
 * distance, and the fast-clock and voice-reminder settings.
 */
package com.telsaria.quickacting.constant;

public class SPConstant {

    public static final String SP_COMPANY_LNG = "sp_company_lng";
    public static final String SP_COMPANY_LAT = "sp_company_lat";
    public static final String SP_COMPANY_ADDR = "sp_company_addr";
    public static final String SP_CHECKIN_TIME = "sp_checkin_time";
    public static final String SP_CHECKOUT_TIME = "sp_checkout_time";
    public static final String SP_CLOCK_DISTANCE = "sp_clock_distance";     //距离
    /**
     * These two keys are upper case, unlike the lower-case keys above, and any lookup must use the
     * exact text.
     */
    public static final String SP_FAST_CLOCK = "SP_FAST_CLOCK";
    public static final String SP_VOICE_REMINDER = "SP_VOICE_REMINDER";


}
