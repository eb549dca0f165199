/*
 * Requests a verification code for the attached view. The request is serialized to JSON and sent
 * through the model on an IO thread, and the reply is handled on the main thread until the view's
 * auto-dispose binding ends. A success code calls the success callback with no data, and any other
 * code passes the server message to the error callback. A stream error is logged and reported with
 * a fixed failure text.
 */
package com.telsaria.quickacting.presenter.login;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.login.VerificationCodeContract;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;
import com.telsaria.quickacting.model.login.VerificationCodeModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerificationCodePresenter extends BasePresenter<VerificationCodeContract.View> implements VerificationCodeContract.Presenter {

    private final String TAG = VerificationCodePresenter.class.getSimpleName();
    private VerificationCodeModel mModel = new VerificationCodeModel();

    @Override
    public void getVerificationCode(RequestVerificationCode request) {
        // Nothing happens, not even the loading indicator, when no view is attached or the request
        // is null.
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.getVerificationCode(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())// 增加 autoDispose 操作符
                    .subscribe(entity -> {
                        mView.hideLoading();
                        // A null entity only hides loading and fires neither callback.
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                mView.getVerificationCodeSuccess();
                            } else {
                                mView.getVerificationCodeError(entity.msg);
                            }
                        }
                    }, e -> {
                        LogUtils.e(TAG, null != e ? e.getMessage() : "getVerificationCode error");
                        // The view gets a fixed failure text rather than the throwable's message.
                        mView.getVerificationCodeError("验证码获取失败");
                        mView.hideLoading();
                    });
        }
    }
}
