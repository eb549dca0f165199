/*
 * MVP contract for creating and editing a calendar entry: both operations take the same
 * RequestNewCalendar, run through separate model calls, and report to separate view callbacks.
 */
package com.telsaria.quickacting.contract.calendar;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.RequestNewCalendar;

import io.reactivex.Observable;

public interface NewCalendarContract {

    interface View extends BaseView {

        void newCalendarSucc();

        void newCalendarFail(String error);

        void updateCalendarSucc();

        void updateCalendarFail(String error);
    }

    interface Model {

        /**
         * Both model calls return an untyped BaseEntity, and the matching success callbacks carry
         * no data.
         */
        Observable<BaseEntity> newCalendar(String params);

        Observable<BaseEntity> updateCalendar(String params);
    }

    interface Presenter {

        void newCalendar(RequestNewCalendar request);

        void updateCalendar(RequestNewCalendar request);
    }
}
