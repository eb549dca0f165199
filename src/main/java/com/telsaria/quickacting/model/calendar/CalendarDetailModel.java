/*
 * Loads one calendar entry's details and cancels a calendar entry by passing the request string
 * straight to the shared ApiService interface, returning each Observable unchanged.
 */
package com.telsaria.quickacting.model.calendar;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.calendar.CalendarDetailContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;

import io.reactivex.Observable;

public class CalendarDetailModel implements CalendarDetailContract.Model {

    @Override
    public Observable<BaseEntity<CalendarEntity>> getCalendarDetail(String request) {
        return ApiService.getInstance().apiInterface.getCalendarDetail(request);
    }

    @Override
    public Observable<BaseEntity> cancelCalendar(String request) {
        // Cancellation returns a raw BaseEntity with no calendar data attached.
        return ApiService.getInstance().apiInterface.cancelCalendar(request);
    }
}
