/*
 * Sends one request that either applies to a company or cancels an application, choosing the view
 * callbacks by the request's type. A type equal to "apply" routes to the apply callbacks; any
 * other type, including null, routes to the cancel callbacks. The request goes out as JSON on an
 * io thread and every outcome is handled on the main thread.
 */
package com.telsaria.quickacting.presenter.company;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.company.ApplyCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.RequestApplyCompany;
import com.telsaria.quickacting.model.company.ApplyCompanyModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Unlike the other presenters here, it implements no contract presenter interface, so callers use
 * it through this class directly.
 */
public class ApplyCompanyPresenter extends BasePresenter<ApplyCompanyContract.View>{

    private static final String TAG = ApplyCompanyPresenter.class.getSimpleName();
    private ApplyCompanyModel mModel = new ApplyCompanyModel();

    public void applyOrCancelCompany(RequestApplyCompany request) {
        if (!isViewAttached() || null == request)
            return;
        mView.showLoading();
        mModel.applyOrCancelCompany(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        // Loading is hidden before anything is checked, so a null entity ends the
                        // call with loading hidden and no result callback.
                        mView.hideLoading();
                        if (entity != null) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                // The literal is compared against the type, so a null type falls
                                // to the cancel branch without throwing.
                                if ("apply".equals(request.getType())){
                                    // 申请
                                    mView.applyCompanySucc();
                                }else {
                                    //  取消申请
                                    mView.cancelApplySucc();
                                }
                            } else {
                                // On a non-200 code the same type test picks which error callback
                                // gets the server message.
                                if ("apply".equals(request.getType())){
                                    // 申请
                                    mView.applyCompanyError(entity.msg);
                                }else {
                                    //  取消申请
                                    mView.cancelApplyError(entity.msg);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When the throwable itself is null, a fixed text is logged in its place.
                        LogUtils.e(TAG, throwable != null ? throwable.getMessage() : "getCompanyType error");
                        if ("apply".equals(request.getType())){
                            // The view gets a fixed message, not the throwable's text.
                            mView.applyCompanyError("服务器错误");
                        }else {
                            mView.cancelApplyError("服务器错误");
                        }
                        // On this path loading is hidden after the callback, the reverse of the
                        // result path.
                        mView.hideLoading();
                    }
                });
    }
}
