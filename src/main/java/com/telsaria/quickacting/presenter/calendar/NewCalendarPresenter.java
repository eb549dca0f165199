/*
 * Creates or updates a calendar entry from the same request type, sending its JSON through the
 * model. newCalendar and updateCalendar differ only in the model call and the view callbacks. Each
 * checks the view and the request, shows loading, runs the call on an io thread, and reports on
 * the main thread before hiding loading.
 */
package com.telsaria.quickacting.presenter.calendar;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.calendar.NewCalendarContract;
import com.telsaria.quickacting.entity.calendar.RequestNewCalendar;
import com.telsaria.quickacting.model.calendar.NewCalendarModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewCalendarPresenter extends BasePresenter<NewCalendarContract.View>
        implements NewCalendarContract.Presenter {

    private NewCalendarModel mModel = new NewCalendarModel();

    @Override
    public void newCalendar(RequestNewCalendar request) {
        if (!isViewAttached() || null == request) {
            return;
        }
        mView.showLoading();

        mModel.newCalendar(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Success carries no data to the view; a non-200 code forwards the server's
                    // message.
                    if (data.code == HttpConstant.REQUEST_SUCCESS_CODE)
                        mView.newCalendarSucc();
                    else
                        mView.newCalendarFail(data.msg);
                    mView.hideLoading();
                }, throwable -> {
                    mView.newCalendarFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    /**
     * Same guard and flow as newCalendar, but it calls the model's update method and reports
     * through the update callbacks.
     */
    @Override
    public void updateCalendar(RequestNewCalendar request) {
        if (!isViewAttached() || null == request) {
            return;
        }
        mView.showLoading();

        mModel.updateCalendar(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.code == HttpConstant.REQUEST_SUCCESS_CODE)
                        mView.updateCalendarSucc();
                    else
                        mView.updateCalendarFail(data.msg);
                    mView.hideLoading();
                }, throwable -> {
                    // An error before a response passes the throwable's message, which can be
                    // null.
                    mView.updateCalendarFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
