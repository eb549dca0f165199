/*
 * Loads three approval lists for the view: ones the user approved, ones the user initiated, and
 * ones copied to the user. All three methods follow one pattern. Each serializes the request with
 * StringUtil.objToJson, calls the matching ApprovalListModel method on the io scheduler, and
 * handles the response on the main thread. Unlike the details presenter, a successful response is
 * unwrapped to the rows of its data, so the view receives only that list and not the rest of data.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ApprovalListContract;
import com.telsaria.quickacting.entity.workbench.RequestApprovalList;
import com.telsaria.quickacting.model.workbench.ApprovalListModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApprovalListPresenter extends BasePresenter<ApprovalListContract.View> implements ApprovalListContract.Presenter {

    /**
     * Shared by all three list requests, and it holds no per-request state here.
     */
    private ApprovalListModel mModel = new ApprovalListModel();

    /**
     * 我审批的审批列表
     *
     * @param requestApprovalList
     */
    @Override
    public void getIApprovedList(RequestApprovalList requestApprovalList) {
        // The same request type serves all three lists; only the model method and the view
        // callbacks differ. A missing view or a null request skips the call entirely, so the view
        // never enters a loading state.
        if (isViewAttached() && requestApprovalList != null) {
            mView.showLoading();

            mModel.getIApprovedList(
                    StringUtil.objToJson(requestApprovalList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // Passes just the rows; any other fields of data are dropped here.
                            mView.getIApprovedListSucc(entity.data.getRows());
                        } else {
                            mView.getIApprovedListFail(entity.msg);
                        }
                    }, throwable -> {
                        // Error path: the throwable's message, which can be null, goes to the fail
                        // callback before the loading indicator is hidden.
                        mView.getIApprovedListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * 我发起的审批列表
     *
     * @param requestApprovalList
     */
    @Override
    public void getIInitiatedList(RequestApprovalList requestApprovalList) {
        if (isViewAttached() && requestApprovalList != null) {
            mView.showLoading();

            mModel.getIInitiatedList(
                    StringUtil.objToJson(requestApprovalList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.getIInitiatedListSucc(entity.data.getRows());
                        } else {
                            mView.getIInitiatedListFail(entity.msg);
                        }
                    }, throwable -> {
                        mView.getIInitiatedListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * 抄送我的审批列表
     *
     * @param requestApprovalList
     */
    @Override
    public void getCcMyApprovalList(RequestApprovalList requestApprovalList) {
        if (isViewAttached() && requestApprovalList != null) {
            mView.showLoading();

            mModel.getCcMyApprovalList(
                    StringUtil.objToJson(requestApprovalList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.getCcMyApprovalListSucc(entity.data.getRows());
                        } else {
                            mView.getCcMyApprovalListFail(entity.msg);
                        }
                    }, throwable -> {
                        // Server-side refusals and transport errors both end in
                        // getCcMyApprovalListFail, so the view tells them apart only by the
                        // message text.
                        mView.getCcMyApprovalListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

}
