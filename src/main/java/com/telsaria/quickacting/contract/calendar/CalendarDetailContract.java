/*
 * MVP contract for one calendar entry. The presenter takes a detail request to load or cancel the
 * entry, the model returns an Observable for each call, and the view gets a success or failure
 * callback for each.
 */
package com.telsaria.quickacting.contract.calendar;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.entity.calendar.RequestCalendarDetail;

import io.reactivex.Observable;

public interface CalendarDetailContract {

    interface View extends BaseView {

        void getCalendarDetailSucc(CalendarEntity data);

        void getCalendarDetailFail(String error);

        void cancelCalendarSucc();

        void cancelCalendarFail(String error);
    }

    interface Model {

        /**
         * Takes the request as a String while the presenter receives a RequestCalendarDetail, so
         * the presenter converts between them.
         */
        Observable<BaseEntity<CalendarEntity>> getCalendarDetail(String params);

        /**
         * Raw BaseEntity: cancelling carries no typed payload, which matches cancelCalendarSucc
         * taking no arguments.
         */
        Observable<BaseEntity> cancelCalendar(String params);
    }

    interface Presenter {

        void getCalendarDetail(RequestCalendarDetail request);

        void cancelCalendar(RequestCalendarDetail request);
    }
}
