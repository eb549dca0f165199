/*
 * Drives face-recognition screens: registering the user's face, checking a submitted image, and
 * fetching the list of stored images. Each method serializes its request to JSON, calls the model
 * on an IO thread, observes on the main thread with disposal bound to the view, and maps the
 * response code onto a success or failure callback. All three hide the loader before looking at
 * the response, and a null response produces no view callback.
 */
package com.telsaria.quickacting.presenter.my;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.my.FaceRecognitionContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.my.RequestDetectFaceImage;
import com.telsaria.quickacting.model.my.FaceRecognitionModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FaceRecognitionPresenter extends BasePresenter<FaceRecognitionContract.View> implements FaceRecognitionContract.Presenter {
    private final String TAG = FaceRecognitionPresenter.class.getSimpleName();
    private FaceRecognitionModel mModel = new FaceRecognitionModel();

    @Override
    public void registerFace(BaseRequest req) {
        // A detached view or a null request skips the call entirely, so the loader is never shown
        // without a matching hide here.
        if (isViewAttached() && req != null) {
            mView.showLoading();
            mModel.registerFace(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // The loader is hidden first. A null entity then falls through
                                // both checks silently.
                                mView.hideLoading();
                                if (entity != null) {
                                    if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                        mView.registerFaceSucc();
                                    } else {
                                        // Server failures carry the server's code. The error path
                                        // below uses -1 with the exception message.
                                        mView.registerFaceFailed(entity.code,entity.msg);
                                    }
                                }
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                LogUtils.e(TAG, throwable.getMessage());
                                mView.registerFaceFailed(-1,throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }

    @Override
    public void detectImage(RequestDetectFaceImage req) {
        // Same guard as registration: nothing happens without a view and a non-null request.
        if (isViewAttached() && req != null) {
            mView.showLoading();
            mModel.detectImage(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                mView.hideLoading();
                                if (entity != null) {
                                    if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                        mView.detectImageSucc();
                                    } else {
                                        // Detection failure passes only a message, not a code, so
                                        // a server rejection and a stream failure look alike to
                                        // the view.
                                        mView.detectImageFail(entity.msg);
                                    }
                                }
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                LogUtils.e(TAG, throwable.getMessage());
                                mView.detectImageFail(throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }

    @Override
    public void getImgList(BaseRequest req) {
        if (isViewAttached() && req != null) {
            mView.showLoading();
            // The model returns an entity whose data wraps the media list; only that list reaches
            // the view.
            mModel.getImgList(StringUtil.objToJson(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                mView.hideLoading();
                                if (entity != null) {
                                    // Success needs both the success code and non-null data. For
                                    // example, a success code with null data goes to
                                    // getImgListFail with the server's msg, so getImgListSucc is
                                    // never called with a null wrapper.
                                    if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code && entity != null && entity.data != null) {
                                        mView.getImgListSucc(entity.data.getMediaList());
                                    } else {
                                        mView.getImgListFail(entity.msg);
                                    }
                                }
                            }, //成功后的动作
                            throwable -> {   //异常后的动作
                                // Errors are logged and then reported by message only, before the
                                // loader is hidden.
                                LogUtils.e(TAG, throwable.getMessage());
                                mView.getImgListFail(throwable.getMessage());
                                mView.hideLoading();
                            });
        }
    }
}
