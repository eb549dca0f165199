/*
 * Submits a fast clock setting to the server and reports only whether it worked. The
 * FastClockEntity is turned into JSON and sent through FastClockModel on an IO thread, and the
 * reply is checked on the main thread. No response data reaches the view: it gets
 * updateFastClockSucc, or updateFastClockFail with the server's msg or the exception message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.FastClockContract;
import com.telsaria.quickacting.entity.workbench.FastClockEntity;
import com.telsaria.quickacting.model.workbench.FastClockModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FastClockPresenter extends BasePresenter<FastClockContract.View> implements FastClockContract.Presenter {

    private FastClockModel mModel = new FastClockModel();

    @Override
    public void updateFastClock(FastClockEntity fastClockEntity) {
        // Either guard ends the call before any loading indicator appears or any request is sent.
        if (!isViewAttached()) return;
        if (fastClockEntity == null) return;
        mView.showLoading();
        mModel.updateFastClock(StringUtil.objToJson(fastClockEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Any code other than REQUEST_SUCCESS_CODE is a failure, even though the
                    // request itself completed.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.updateFastClockSucc();
                    } else {
                        mView.updateFastClockFail(baseEntity.msg);
                    }
                }, throwable -> {
                    mView.updateFastClockFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
