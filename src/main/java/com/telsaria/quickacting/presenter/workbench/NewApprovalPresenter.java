/*
 * Submits a new approval request and tells the view only whether the submission succeeded. The
 * RequestNewApproval is turned into JSON and sent through NewApprovalModel on an IO thread, and
 * the reply is checked on the main thread. A success code calls newApprovalSucc with no data; any
 * other code, or a thrown error, calls newApprovalFail with the server's msg or the exception
 * message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.NewApprovalContract;
import com.telsaria.quickacting.entity.workbench.RequestNewApproval;
import com.telsaria.quickacting.model.workbench.NewApprovalModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewApprovalPresenter extends BasePresenter<NewApprovalContract.View> implements NewApprovalContract.Presenter {
    private NewApprovalModel mModel = new NewApprovalModel();

    @Override
    public void newApproval(RequestNewApproval requestNewApproval) {
        // A detached view or a null request returns before loading is shown or anything is sent.
        if (!isViewAttached()) return;
        if (requestNewApproval == null) return;
        mView.showLoading();
        mModel.newApproval(StringUtil.objToJson(requestNewApproval))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Any code other than REQUEST_SUCCESS_CODE is treated as a failed submission.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.newApprovalSucc();
                    }else {
                        mView.newApprovalFail(baseEntity.msg);
                    }
                },throwable -> {
                    // On error the failure callback runs before hideLoading.
                    mView.newApprovalFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
