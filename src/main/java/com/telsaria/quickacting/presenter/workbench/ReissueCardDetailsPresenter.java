/*
 * Loads the details of a card-reissue approval and sends the approver's agreement to it, reporting
 * each outcome to the attached view. Each method serializes its request with StringUtil.objToJson
 * and calls the matching method on one shared model. It subscribes on the io scheduler, observes
 * on the main thread and converts the stream through the view's bindAutoDispose. Results split on
 * whether the response code equals HttpConstant.REQUEST_SUCCESS_CODE.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.ReissueCardDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.model.ReissueCardDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReissueCardDetailsPresenter extends BasePresenter<ReissueCardDetailsContract.View> implements ReissueCardDetailsContract.Presenter {

    private ReissueCardDetailsModel mModel = new ReissueCardDetailsModel();
    @Override
    public void getReissueCardDetails(RequestApprovalDetails entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            // Because of observeOn, the view calls below run on the main thread, and whatever
            // bindAutoDispose returns decides how the subscription is bound to the view.
            mModel.getReissueCardDetails(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // Success passes the response data unchanged to the view.
                            mView.getReissueCardDetailsSucc(baseEntity.data);
                        }else {
                            mView.getReissueCardDetailsFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.getReissueCardDetailsFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void agreeReissueCardApproval(RequestAgreeApproval entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.agreeReissueCardApproval(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // Agreement success carries no data to the view; only the response
                            // code is checked.
                            mView.agreeReissueCardApprovalSucc();
                        }else {
                            mView.agreeReissueCardApprovalFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        // Errors pass the throwable's message, which Java allows to be null, and
                        // only then hide loading.
                        mView.agreeReissueCardApprovalFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }
}
