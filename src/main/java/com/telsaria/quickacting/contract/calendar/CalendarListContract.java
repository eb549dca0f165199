/*
 * MVP contract for listing calendar entries: the presenter takes a RequestCalendarList, the model
 * returns an Observable of the list wrapped in BaseEntity, and the view receives the list or an
 * error string.
 */
package com.telsaria.quickacting.contract.calendar;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.entity.calendar.RequestCalendarList;

import io.reactivex.Observable;

import java.util.List;

public interface CalendarListContract {

    interface View extends BaseView {

        void getCalendarListSucc(List<CalendarEntity> data);

        void getCalendarListFail(String error);
    }

    interface Model {

        /**
         * The list sits inside BaseEntity, so the presenter unwraps it before calling
         * getCalendarListSucc.
         */
        Observable<BaseEntity<List<CalendarEntity>>> getCalendarList(String params);
    }

    interface Presenter {

        void getCalendarList(RequestCalendarList requestCalendarList);
    }
}
