/*
 * Requests index details and passes the server's data straight to the view. The
 * RequestIndexDetails object is turned into JSON and sent through IndexDetailsModel on an IO
 * thread, with the reply handled on the main thread. A success code calls getIndexDetailsSucc with
 * the data; any other code, or a thrown error, calls getIndexDetailsFail with a message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.IndexDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestIndexDetails;
import com.telsaria.quickacting.model.workbench.IndexDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexDetailsPresenter extends BasePresenter<IndexDetailsContract.View> implements IndexDetailsContract.Presenter {

    private IndexDetailsModel mModel = new IndexDetailsModel();

    @Override
    public void getIndexDetails(RequestIndexDetails requestIndexDetails) {
        // A detached view or a null request ends the call silently, before loading is shown.
        if (!isViewAttached()) return;
        if (requestIndexDetails == null) return;
        mView.showLoading();
        mModel.getIndexDetails(StringUtil.objToJson(requestIndexDetails))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Success depends only on the code matching REQUEST_SUCCESS_CODE; data is
                    // forwarded without any check.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.getIndexDetailsSucc(baseEntity.data);
                    }else {
                        mView.getIndexDetailsFail(baseEntity.msg);
                    }
                }, throwable -> {
                    // The error path reports failure first and hides loading afterwards.
                    mView.getIndexDetailsFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
