/*
 * Fetches daily statistics details for the view. The RequestDailyStatisticsDetails is serialized
 * with StringUtil.objToJson, sent through DailyStatisticsDetailsModel on the io scheduler, and
 * answered on the main thread. A success code passes data on unchanged; other codes and thrown
 * errors go to the fail callback.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.DailyStatisticsDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestDailyStatisticsDetails;
import com.telsaria.quickacting.model.workbench.DailyStatisticsDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DailyStatisticsDetailsPresenter extends BasePresenter<DailyStatisticsDetailsContract.View> implements DailyStatisticsDetailsContract.Presenter {

    private DailyStatisticsDetailsModel mModel = new DailyStatisticsDetailsModel();

    /**
     * 日常统计详情
     *
     * @param requestDailyStatisticsDetails
     */
    @Override
    public void getDailyStatisticsDetails(RequestDailyStatisticsDetails requestDailyStatisticsDetails) {
        // A detached view or a null request means no call is made and no loading indicator is
        // shown.
        if (isViewAttached() && requestDailyStatisticsDetails != null) {
            mView.showLoading();

            // The view's bindAutoDispose converter is applied with as(), leaving disposal of the
            // subscription to the view.
            mModel.getDailyStatisticsDetails(
                    StringUtil.objToJson(requestDailyStatisticsDetails))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // A null data is passed to the view as null.
                            mView.getDailyStatisticsDetailsSucc(entity.data);
                        } else {
                            mView.getDailyStatisticsDetailsFail(entity.msg);
                        }
                    }, throwable -> {
                        // Errors call the fail callback with a possibly null message before
                        // hideLoading, the reverse of the success order.
                        mView.getDailyStatisticsDetailsFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

}
