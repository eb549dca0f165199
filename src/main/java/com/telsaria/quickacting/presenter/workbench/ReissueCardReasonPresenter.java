/*
 * Sends three actions on a card-reissue request, withdraw, turn down and transfer, each built from
 * the same request type and reported to one view. Each method checks view attachment and a
 * non-null request, then shows loading. It passes the JSON form of the request to the
 * corresponding model call, runs it on the io scheduler and handles the reply on the main thread.
 * The three successes go to separate view callbacks. Every non-success code and every error goes
 * to the shared fail callback, so that callback alone does not tell the view which action failed.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ReissueCardReasonContract;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardReason;
import com.telsaria.quickacting.model.workbench.ReissueCardReasonModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReissueCardReasonPresenter extends BasePresenter<ReissueCardReasonContract.View> implements ReissueCardReasonContract.Presenter {

    /**
     * A single model is reused by all three actions.
     */
    private ReissueCardReasonModel mModel = new ReissueCardReasonModel();
    @Override
    public void withdrawReissueCard(RequestReissueCardReason entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.withdrawReissueCard(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // Only the response code is read on success; any data in the reply is
                            // ignored.
                            mView.withdrawReissueCardSucc();
                        }else {
                            // Non-success codes hand the server's msg text to the shared fail
                            // callback.
                            mView.fail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.fail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void turnDownReissueCard(RequestReissueCardReason entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.turnDownReissueCard(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            mView.turnDownReissueCardSucc();
                        }else {
                            mView.fail(baseEntity.msg);
                        }
                    }, throwable -> {
                        // Errors report before hideLoading, unlike the success path, where loading
                        // is hidden first.
                        mView.fail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void transferReissueCard(RequestReissueCardReason entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.transferReissueCard(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // A transfer reply gives the view nothing beyond the success signal.
                            mView.transferReissueCardSucc();
                        }else {
                            mView.fail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.fail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }
}
