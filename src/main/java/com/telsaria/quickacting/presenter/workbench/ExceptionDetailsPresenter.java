/*
 * Loads workbench exception details and passes them to the view unchanged. The request object is
 * turned into JSON and sent through ExceptionDetailsModel on an IO thread. The reply is handled on
 * the main thread: a success code hands its data to getExceptionDetailsSucc. Any other code, or a
 * thrown error, calls getExceptionDetailsFail with the server's msg or the exception message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ExceptionDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestWorkbenchException;
import com.telsaria.quickacting.model.workbench.ExceptionDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExceptionDetailsPresenter extends BasePresenter<ExceptionDetailsContract.View> implements ExceptionDetailsContract.Presenter {

    /**
     * Package-private model instance, created once per presenter and reused for every call.
     */
    ExceptionDetailsModel mModel = new ExceptionDetailsModel();

    @Override
    public void getExceptionDetails(RequestWorkbenchException requestWorkbenchException) {
        // Both guards return before showLoading, so a detached view or a null request leaves no
        // indicator showing and sends nothing.
        if (!isViewAttached()) return;
        if (requestWorkbenchException == null) return;
        mView.showLoading();
        mModel.getExceptionDetails(StringUtil.objToJson(requestWorkbenchException))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                        mView.getExceptionDetailsSucc(baseEntity.data);
                    }else {
                        mView.getExceptionDetailsFail(baseEntity.msg);
                    }
                },throwable -> {
                    // On error the failure callback runs before hideLoading.
                    mView.getExceptionDetailsFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
