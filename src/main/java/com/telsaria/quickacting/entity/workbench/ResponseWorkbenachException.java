/*
 * Wraps one DailyStatisticsEntity under attendanceDaily, so a day's summary sits one level down;
 * null until set.
 */
package com.telsaria.quickacting.entity.workbench;

/**
 * @function I工作台请求返回的数据 本部门统计请求返回的全部数据
 */
public class ResponseWorkbenachException {

    private DailyStatisticsEntity attendanceDaily;

    public DailyStatisticsEntity getAttendanceDaily() {
        return attendanceDaily;
    }

    public void setAttendanceDaily(DailyStatisticsEntity attendanceDaily) {
        this.attendanceDaily = attendanceDaily;
    }
}
