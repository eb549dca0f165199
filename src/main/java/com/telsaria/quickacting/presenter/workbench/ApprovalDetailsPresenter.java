/*
 * Drives the approval details screen. It asks ApprovalDetailsModel either for one approval's
 * details or to agree to an approval, and reports each outcome to the attached view. Each request
 * object is turned into a string by StringUtil.objToJson, the model call is subscribed on the
 * RxJava io scheduler, and results are handled on the Android main thread. A response counts as
 * success only when its code equals HttpConstant.REQUEST_SUCCESS_CODE. Any other code sends the
 * response msg to the view's fail method, and a thrown error sends its message there instead.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ApprovalDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.model.workbench.ApprovalDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApprovalDetailsPresenter extends BasePresenter<ApprovalDetailsContract.View> implements ApprovalDetailsContract.Presenter {

    /**
     * One model, created with the presenter and shared by both requests.
     */
    private ApprovalDetailsModel mModel = new ApprovalDetailsModel();

    /**
     * 审批详情
     *
     * @param requestApprovalDetails
     */
    @Override
    public void getApprovalDetails(RequestApprovalDetails requestApprovalDetails) {
        // With no attached view or a null request the call does nothing: no loading indicator is
        // shown and no callback fires.
        if (isViewAttached() && requestApprovalDetails != null) {
            mView.showLoading();

            // The view's bindAutoDispose converter is applied through as(), so the view governs
            // when this subscription is disposed.
            mModel.getApprovalDetails(
                    StringUtil.objToJson(requestApprovalDetails))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.getApprovalDetailsSucc(entity.data);
                        } else {
                            mView.getApprovalDetailsFail(entity.msg);
                        }
                    }, throwable -> {
                        // On error the fail callback runs before hideLoading, the reverse of the
                        // success path, and getMessage may hand it null.
                        mView.getApprovalDetailsFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * 同意审批
     *
     * @param requestAgreeApproval
     */
    @Override
    public void agreeApproval(RequestAgreeApproval requestAgreeApproval) {
        if (isViewAttached() && requestAgreeApproval != null) {
            mView.showLoading();

            mModel.agreeApproval(
                    StringUtil.objToJson(requestAgreeApproval))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.agreeApprovalSucc();
                        } else {
                            mView.agreeApprovalFail(entity.msg);
                        }
                    }, throwable -> {
                        mView.agreeApprovalFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

}
