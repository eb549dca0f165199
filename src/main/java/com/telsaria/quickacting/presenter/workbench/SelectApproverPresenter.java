/*
 * Fetches the approver list and the Cc list for the attached view, each from the same kind of base
 * request. Both methods share one model and one pattern: they guard on an attached view and a
 * non-null request, show loading, send the request's JSON string, run on the io scheduler and
 * answer on the main thread. The response code decides between passing data to the success
 * callback and passing a message to the fail callback.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.SelectApproverContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.model.workbench.SelectApproverModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectApproverPresenter extends BasePresenter<SelectApproverContract.View> implements SelectApproverContract.Presenter {

    private SelectApproverModel mModel = new SelectApproverModel();
    @Override
    public void getApproverList(BaseRequest entity) {
        // A null request or a detached view skips the call entirely, so the view never sees
        // loading or a result.
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.getApproverList(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // The data object goes to the view exactly as the response holds it.
                            mView.getApproverListSucc(baseEntity.data);
                        }else {
                            mView.getApproverListFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.getApproverListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void getCcList(BaseRequest entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.getCcList(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            mView.getCcListSucc(baseEntity.data);
                        }else {
                            mView.getCcListFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        // Errors report the throwable's message first and then hide loading.
                        mView.getCcListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }
}
