/*
 * Sends a request to bind a new phone number and reports the outcome to the attached view. The
 * request is serialized to JSON and passed to the model, whose observable runs on an IO thread and
 * delivers on the main thread, tied to the view's lifecycle. A success code triggers
 * bindNewPhoneNumSucc. Any other code, or a stream error, goes to bindNewPhoneNumFailed.
 */
package com.telsaria.quickacting.presenter.my;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.my.VerifyPhoneNumContract;
import com.telsaria.quickacting.entity.my.RequestVerifyPhoneNum;
import com.telsaria.quickacting.model.my.VerifyPhoneNumModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyPhoneNumPresenter extends BasePresenter<VerifyPhoneNumContract.View> implements VerifyPhoneNumContract.Presenter {
    private final String TAG = VerifyPhoneNumPresenter.class.getSimpleName();
    private VerifyPhoneNumModel mModel = new VerifyPhoneNumModel();

    @Override
    public void checkBindMobile(RequestVerifyPhoneNum req) {
        // With no view attached or a null request, nothing is sent and no loader is shown.
        if (isViewAttached() && req != null) {
            mView.showLoading();
            mModel.checkBindMobile(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // The loader is hidden before the response is inspected, so a null
                                // response clears it without calling either view callback.
                                mView.hideLoading();
                                if (entity != null) {
                                    if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                        mView.checkBindMobileSucc();
                                    } else {
                                        // Server rejections pass the server's own code. Stream
                                        // errors below pass -1 instead, so the view can tell the
                                        // two cases apart by code.
                                        mView.checkBindMobileFailed(entity.code,entity.msg);
                                    }
                                }
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                LogUtils.e(TAG, throwable.getMessage());
                                mView.checkBindMobileFailed(-1,throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }
}
