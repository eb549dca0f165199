/*
 * Loads clock information for the view from ClockInfoModel, using a RequestClockInfo serialized by
 * StringUtil.objToJson. The call runs on the io scheduler and the reply is handled on the main
 * thread. Its error path differs from the sibling presenters: it logs the throwable and shows the
 * view a fixed message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ClockInfoContract;
import com.telsaria.quickacting.entity.workbench.RequestClockInfo;
import com.telsaria.quickacting.model.workbench.ClockInfoModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClockInfoPresenter extends BasePresenter<ClockInfoContract.View> implements ClockInfoContract.Presenter {

    private static final String TAG = ClockInfoPresenter.class.getSimpleName();
    private ClockInfoModel mModel = new ClockInfoModel();
    @Override
    public void getClockInfo(RequestClockInfo requestClockInfo) {
        // No attached view or a null request skips both the call and the loading indicator.
        if (isViewAttached() && requestClockInfo != null) {
            mView.showLoading();

            mModel.getClockInfo(
                    StringUtil.objToJson(requestClockInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.getClockInfoSucc(entity.data);
                        } else {
                            mView.getClockInfoFail(entity.msg);
                        }
                    }, throwable -> {
                        // The throwable's own message goes only to the log under TAG. The view
                        // always receives the fixed text on the next line, so this path never
                        // hands it a null message.
                        LogUtils.e(TAG,throwable.getMessage());
                        mView.getClockInfoFail("网络异常");
                        mView.hideLoading();
                    });
        }
    }

}
