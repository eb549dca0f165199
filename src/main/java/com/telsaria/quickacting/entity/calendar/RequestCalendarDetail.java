package com.telsaria.quickacting.entity.calendar;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * One event by id: api/calendar/query and api/calendar/cancel.
 */
public class RequestCalendarDetail extends BaseRequest {
    private String eventId;

    public RequestCalendarDetail(String eventId) {
        this.eventId = eventId;
    }
}
