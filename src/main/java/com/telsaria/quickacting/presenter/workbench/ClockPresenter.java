/*
 * Handles the clock screen's two requests: fetching the clock configuration and submitting a
 * clock-in. getClockConfig sends a plain BaseRequest and clockIn sends a RequestClockIn. Each is
 * serialized with StringUtil.objToJson and sent through ClockModel on the io scheduler, with
 * replies handled on the main thread. The two calls are independent here: the presenter neither
 * orders them nor keeps the configuration it receives.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ClockContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.RequestClockIn;
import com.telsaria.quickacting.model.workbench.ClockModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClockPresenter extends BasePresenter<ClockContract.View> implements ClockContract.Presenter {

    private static final String TAG = ClockPresenter.class.getSimpleName();
    private ClockModel mModel = new ClockModel();


    @Override
    public void getClockConfig(BaseRequest baseRequest) {
        // With no attached view or a null request nothing is sent and no loading indicator
        // appears.
        if (isViewAttached() && baseRequest != null) {
            mView.showLoading();

            mModel.getClockConfig(
                    StringUtil.objToJson(baseRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        // Any code other than HttpConstant.REQUEST_SUCCESS_CODE passes the
                        // response msg to getClockConfigFail instead of the data.
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.getClockConfigSucc(entity.data);
                        } else {
                            mView.getClockConfigFail(entity.msg);
                        }
                    }, throwable -> {
                        mView.getClockConfigFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void clockIn(RequestClockIn requestClockIn) {
        if (isViewAttached() && requestClockIn != null) {
            // Loading is shown before subscribing, so every path that runs must end in
            // hideLoading, and both callbacks below do.
            mView.showLoading();

            mModel.clockIn(
                    StringUtil.objToJson(requestClockIn))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // On success a null data reaches the view as null.
                            mView.clockInSucc(entity.data);
                        } else {
                            mView.clockInFail(entity.msg);
                        }
                    }, throwable -> {
                        // Errors reach clockInFail with the throwable's message, which may be
                        // null, and only then hide the loading indicator.
                        mView.clockInFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }
}
