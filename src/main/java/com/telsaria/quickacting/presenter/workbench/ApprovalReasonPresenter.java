/*
 * Sends the three actions that change an approval with a reason attached: withdraw, turn down and
 * transfer. Each takes a RequestApprovalReason, serializes it with StringUtil.objToJson, calls the
 * matching ApprovalReasonModel method on the io scheduler, and reports back on the main thread.
 * Each action has its own no-argument success callback. Every failure, whether a non-success
 * response code or a thrown error, goes to the single shared fail method, so the view cannot tell
 * from that callback which action failed.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ApprovalReasonContract;
import com.telsaria.quickacting.entity.workbench.RequestApprovalReason;
import com.telsaria.quickacting.model.workbench.ApprovalReasonModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApprovalReasonPresenter extends BasePresenter<ApprovalReasonContract.View> implements ApprovalReasonContract.Presenter {

    /**
     * Single model instance used by all three actions.
     */
    private ApprovalReasonModel mModel = new ApprovalReasonModel();

    /**
     * 撤销审批
     *
     * @param requestApprovalReason
     */
    @Override
    public void withdrawApproval(RequestApprovalReason requestApprovalReason) {
        // Nothing is sent when the view is detached or the request is null, and no loading
        // indicator appears.
        if (isViewAttached() && requestApprovalReason != null) {
            mView.showLoading();

            mModel.withdrawApproval(
                    StringUtil.objToJson(requestApprovalReason))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // The response data is not read; only its code decides the outcome.
                            mView.withdrawApprovalSucc();
                        } else {
                            // Shared failure sink: a rejected withdraw, turn-down or transfer all
                            // arrive here with the server's msg.
                            mView.fail(entity.msg);
                        }
                    }, throwable -> {
                        mView.fail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * 拒绝审批
     *
     * @param requestApprovalReason
     */
    @Override
    public void turnDownApproval(RequestApprovalReason requestApprovalReason) {
        if (isViewAttached() && requestApprovalReason != null) {
            mView.showLoading();

            mModel.turnDownApproval(
                    StringUtil.objToJson(requestApprovalReason))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.turnDownApprovalSucc();
                        } else {
                            mView.fail(entity.msg);
                        }
                    }, throwable -> {
                        // Errors call fail before hideLoading, the reverse of the success path,
                        // where hideLoading comes first.
                        mView.fail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * 转交审批
     *
     * @param requestApprovalReason
     */
    @Override
    public void transferApproval(RequestApprovalReason requestApprovalReason) {
        if (isViewAttached() && requestApprovalReason != null) {
            mView.showLoading();

            mModel.transferApproval(
                    StringUtil.objToJson(requestApprovalReason))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // As with the other actions, success carries no payload to the view.
                            mView.transferApprovalSucc();
                        } else {
                            mView.fail(entity.msg);
                        }
                    }, throwable -> {
                        mView.fail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

}
