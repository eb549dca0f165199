/*
 * Creates and updates calendar entries through two parallel pass-through calls on the shared
 * ApiService interface, each taking a request string and returning an untyped BaseEntity
 * Observable.
 */
package com.telsaria.quickacting.model.calendar;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.calendar.NewCalendarContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class NewCalendarModel implements NewCalendarContract.Model {

    @Override
    public Observable<BaseEntity> newCalendar(String request) {
        return ApiService.getInstance().apiInterface.newCalendar(request);
    }

    @Override
    public Observable<BaseEntity> updateCalendar(String request) {
        return ApiService.getInstance().apiInterface.updateCalendar(request);
    }
}
