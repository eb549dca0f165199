/*
 * Submits user feedback to the server and reports whether it was accepted. The request is
 * serialized to JSON, sent through the model on an IO thread, and observed on the main thread with
 * disposal tied to the view. A success code calls addFeedbackSucc; any other code, or a stream
 * error, calls addFeedbackFail with a message.
 */
package com.telsaria.quickacting.presenter.my;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.my.FeedbackContract;
import com.telsaria.quickacting.entity.my.RequestFeedback;
import com.telsaria.quickacting.model.my.FeedbackModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {

    private FeedbackModel mModel = new FeedbackModel();

    @Override
    public void addFeedback(RequestFeedback requestFeedback) {
        // With no view or a null request, nothing is sent and the loader stays hidden.
        if (isViewAttached() && requestFeedback != null) {
            mView.showLoading();
            mModel.addFeedback(StringUtil.objToJson(requestFeedback))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        // The response entity is read directly for its code, with no null check on
                        // it.
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.addFeedbackSucc();
                        } else {
                            mView.addFeedbackFail(entity.msg);
                        }
                        mView.hideLoading();
                    }, e -> {
                        // Stream errors reuse the same failure callback as server rejections,
                        // passing the exception message.
                        mView.addFeedbackFail(e.getMessage());
                        mView.hideLoading();
                    });

        }
    }
}
