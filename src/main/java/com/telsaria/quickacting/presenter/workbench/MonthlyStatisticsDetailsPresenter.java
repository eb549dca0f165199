/*
 * Fetches monthly statistics details and forwards the reply's data to the view unchanged. The
 * request object is turned into JSON and sent through MonthlyStatisticsDetailsModel on the IO
 * scheduler. The reply comes back on the main thread, so the view callbacks can touch the UI. A
 * success code calls getMonthlyStatisticsDetailsSucc; any other code, or a thrown error, calls
 * getMonthlyStatisticsDetailsFail with the server's msg or the exception message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.MonthlyStatisticsDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestMonthlyStatisticsDetails;
import com.telsaria.quickacting.model.workbench.MonthlyStatisticsDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MonthlyStatisticsDetailsPresenter extends BasePresenter<MonthlyStatisticsDetailsContract.View> implements MonthlyStatisticsDetailsContract.Presenter {
    private MonthlyStatisticsDetailsModel mModel = new MonthlyStatisticsDetailsModel();
    @Override
    public void getMonthlyStatisticsDetails(RequestMonthlyStatisticsDetails requestMonthlyStatisticsDetails) {
        // Returns without showing loading or sending anything when the view is detached or the
        // request is null.
        if (!isViewAttached()) return;
        if (requestMonthlyStatisticsDetails == null) return;
        mView.showLoading();
        mModel.getMonthlyStatisticsDetails(StringUtil.objToJson(requestMonthlyStatisticsDetails))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Any code other than REQUEST_SUCCESS_CODE goes to the fail callback with the
                    // reply's msg.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.getMonthlyStatisticsDetailsSucc(baseEntity.data);
                    } else {
                        mView.getMonthlyStatisticsDetailsFail(baseEntity.msg);
                    }
                }, throwable -> {
                    // On error the failure callback runs before hideLoading.
                    mView.getMonthlyStatisticsDetailsFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
