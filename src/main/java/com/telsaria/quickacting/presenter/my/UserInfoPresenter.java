/*
 * Loads the user's profile and updates the user's avatar, reporting each outcome to the attached
 * view. Both methods serialize their request to JSON, call the model on an IO thread, observe on
 * the main thread with disposal bound to the view, and choose a success or failure callback from
 * the response code. The failure callbacks take only a message, so server rejections and transport
 * errors reach the view the same way.
 */
package com.telsaria.quickacting.presenter.my;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.my.UserInfoContract;
import com.telsaria.quickacting.entity.my.RequestUpdateHeadPortrait;
import com.telsaria.quickacting.entity.my.RequestUserInfo;
import com.telsaria.quickacting.model.my.UserInfoModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    private final String TAG = UserInfoPresenter.class.getSimpleName();
    private UserInfoModel mModel = new UserInfoModel();

    @Override
    public void getUserInfo(RequestUserInfo req) {
        // The profile request runs only with an attached view and a non-null request.
        if (isViewAttached() && req != null) {
            mView.showLoading();
            mModel.getUserInfo(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // Only code 200 carries the profile; other codes go to
                                // getUserInfoFailed with the server message.
                                if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                    mView.showUserInfo(entity.data);
                                } else {
                                    mView.getUserInfoFailed(entity.msg);
                                }
                                // The loader is hidden after the view has been updated, in both
                                // branches.
                                mView.hideLoading();
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                // Stream errors call getUserInfoFailed with only the exception
                                // message and are not logged here, unlike the avatar update below.
                                mView.getUserInfoFailed(throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }

    @Override
    public void updateHeadPortrait(RequestUpdateHeadPortrait req) {
        // The avatar update follows the same guard: no view or a null request means no call and no
        // loader.
        if (isViewAttached() && req != null) {
            mView.showLoading();
            mModel.updateHeadPortrait(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // Here the loader is hidden first, and a null entity ends the
                                // handler without calling the view.
                                mView.hideLoading();
                                if (entity != null) {
                                    if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                        // Success carries no data, so the view must refresh the
                                        // avatar itself if it needs the new image.
                                        mView.updateHeadPortraitSucc();
                                    } else {
                                        mView.updateHeadPortraitFailed(entity.msg);
                                    }
                                }
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                LogUtils.e(TAG, throwable.getMessage());
                                // Errors are logged under this class's tag, then reported to the
                                // view with the exception message.
                                mView.updateHeadPortraitFailed(throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }
}
