package com.telsaria.quickacting.entity.calendar;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * The events between two moments ("yyyy-MM-dd HH:mm:ss", end excluded): api/calendar/queryByTime.
 */
public class RequestCalendarList extends BaseRequest {
    private String startTime;
    private String endTime;

    public RequestCalendarList(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
