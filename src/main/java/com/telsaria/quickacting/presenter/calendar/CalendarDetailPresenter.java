/*
 * Loads and cancels one calendar entry for an attached view, sending each request to the model as
 * JSON. Both methods follow the same order. They check the view and the request, show loading, run
 * the call on an io thread, then report success or failure on the main thread and hide loading.
 * The subscription goes through the view's bindAutoDispose.
 */
package com.telsaria.quickacting.presenter.calendar;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.calendar.CalendarDetailContract;
import com.telsaria.quickacting.entity.calendar.RequestCalendarDetail;
import com.telsaria.quickacting.model.calendar.CalendarDetailModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalendarDetailPresenter extends BasePresenter<CalendarDetailContract.View>
        implements CalendarDetailContract.Presenter {
    private CalendarDetailModel mModel = new CalendarDetailModel();

    @Override
    public void getCalendarDetail(RequestCalendarDetail request) {
        // When no view is attached or the request is null, it returns before showing loading, so
        // no callback fires.
        if (!isViewAttached() || null == request) {
            return;
        }
        mView.showLoading();

        // The call runs on the io scheduler and results are delivered on the main thread, where
        // every view method here is called.
        mModel.getCalendarDetail(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Only code 200 counts as success.
                    if (data.code == HttpConstant.REQUEST_SUCCESS_CODE)
                        mView.getCalendarDetailSucc(data.data);
                    else
                        mView.getCalendarDetailFail(data.msg);
                    // Loading is hidden after the result callback in both branches.
                    mView.hideLoading();
                }, throwable -> {
                    // An error before any response passes the throwable's message, which can be
                    // null, to the failure callback.
                    mView.getCalendarDetailFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void cancelCalendar(RequestCalendarDetail request) {
        if (!isViewAttached() || null == request) {
            return;
        }
        mView.showLoading();

        mModel.cancelCalendar(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Success hands nothing to the view; only the response code is checked.
                    if (data.code == HttpConstant.REQUEST_SUCCESS_CODE)
                        mView.cancelCalendarSucc();
                    else
                        mView.cancelCalendarFail(data.msg);
                    mView.hideLoading();
                }, throwable -> {
                    mView.cancelCalendarFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
