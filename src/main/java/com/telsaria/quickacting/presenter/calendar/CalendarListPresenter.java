/*
 * Fetches a calendar list for the attached view. The request is serialized to JSON and sent
 * through the model on an io thread. The list or a failure is reported on the main thread, with
 * loading shown before the call and hidden after it.
 */
package com.telsaria.quickacting.presenter.calendar;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.calendar.CalendarListContract;
import com.telsaria.quickacting.entity.calendar.RequestCalendarList;
import com.telsaria.quickacting.model.calendar.CalendarListModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalendarListPresenter extends BasePresenter<CalendarListContract.View>
        implements CalendarListContract.Presenter {

    private CalendarListModel mModel = new CalendarListModel();

    @Override
    public void getCalendarList(RequestCalendarList requestCalendarList) {
        // A detached view or a null request skips both the loading display and every callback.
        if (!isViewAttached() || null == requestCalendarList) {
            return;
        }
        mView.showLoading();

        mModel.getCalendarList(StringUtil.objToJson(requestCalendarList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Any code other than 200 passes the server message to the view.
                    if (data.code == HttpConstant.REQUEST_SUCCESS_CODE)
                        mView.getCalendarListSucc(data.data);
                    else
                        mView.getCalendarListFail(data.msg);
                    mView.hideLoading();
                }, throwable -> {
                    // Unlike a server-side failure, any thrown error reaches the view as a fixed
                    // message instead of the throwable's text.
                    mView.getCalendarListFail("网络错误");
                    mView.hideLoading();
                });
    }
}
