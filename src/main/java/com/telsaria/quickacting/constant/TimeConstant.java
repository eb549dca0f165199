/*
 * Shared SimpleDateFormat patterns for year-month, dashed date, dotted date, date with
 * hour-minute, and hour-minute alone.
 */
package com.telsaria.quickacting.constant;

import java.text.SimpleDateFormat;

public class TimeConstant {

	public static final SimpleDateFormat YM_DATE_FORMAT = new SimpleDateFormat("yyyy-MM");
	public static final SimpleDateFormat YMD_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat YMD_POINT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd");
	/**
	 * HH is the 24-hour hour and mm the minute, while MM in these patterns is the month.
	 */
	public static final SimpleDateFormat YMDHM_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat HM_DATE_FORMAT = new SimpleDateFormat("HH:mm");

}
