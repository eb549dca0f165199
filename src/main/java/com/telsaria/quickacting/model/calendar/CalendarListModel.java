/*
 * Requests the calendar list by passing the request string unchanged to the shared ApiService
 * interface and returning its Observable of a wrapped list of CalendarEntity.
 */
package com.telsaria.quickacting.model.calendar;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.calendar.CalendarListContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;

import io.reactivex.Observable;

import java.util.List;

public class CalendarListModel implements CalendarListContract.Model {
    @Override
    public Observable<BaseEntity<List<CalendarEntity>>> getCalendarList(String request) {
        return ApiService.getInstance().apiInterface.getCalendarList(request);
    }
}
