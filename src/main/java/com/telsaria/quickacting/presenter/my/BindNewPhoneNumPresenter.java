/*
 * Checks the user's currently bound mobile number with the server and reports the result to the
 * attached view. The request is serialized to JSON and passed to the model, whose observable runs
 * on an IO thread and delivers on the main thread, with disposal tied to the view's lifecycle. A
 * success code calls checkBindMobileSucc. Any other code, or a stream error, calls
 * checkBindMobileFailed with a code and a message.
 */
package com.telsaria.quickacting.presenter.my;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.my.BindNewPhoneNumContract;
import com.telsaria.quickacting.entity.my.RequestBindNewPhoneNum;
import com.telsaria.quickacting.model.my.BindNewPhoneNumModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindNewPhoneNumPresenter extends BasePresenter<BindNewPhoneNumContract.View> implements BindNewPhoneNumContract.Presenter {
    private final String TAG = BindNewPhoneNumPresenter.class.getSimpleName();
    private BindNewPhoneNumModel mModel = new BindNewPhoneNumModel();

    @Override
    public void bindNewPhoneNum(RequestBindNewPhoneNum req) {
        // Nothing is sent when no view is attached or the request is null, so the loader is not
        // shown without a later hide.
        if (isViewAttached() && req != null) {
            mView.showLoading();
            mModel.bindNewPhoneNum(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // The loader is hidden before the response is inspected, so a null
                                // response clears it without calling either view callback.
                                mView.hideLoading();
                                if (entity != null) {
                                    if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                        mView.bindNewPhoneNumSucc();
                                    } else {
                                        // Server rejections pass the server's code and message so
                                        // the view can react to specific codes.
                                        mView.bindNewPhoneNumFailed(entity.code,entity.msg);
                                    }
                                }
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                LogUtils.e(TAG, throwable.getMessage());
                                // Stream errors are reported with -1 in place of a server code,
                                // together with the exception message, and are logged first.
                                mView.bindNewPhoneNumFailed(-1,throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }
}
