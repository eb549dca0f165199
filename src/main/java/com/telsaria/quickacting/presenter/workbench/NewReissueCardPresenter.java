/*
 * Submits a reissue-card approval request and reports success or failure to the view. The request
 * is turned into JSON and sent through NewReissueCardModel on the IO scheduler, with the reply
 * handled on the Android main thread. A success code calls reissueCardSucc, which carries no
 * response data. Any other code, or a thrown error, calls reissueCardFail with the server's msg or
 * the exception message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.NewReissueCardContract;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardApproval;
import com.telsaria.quickacting.model.workbench.NewReissueCardModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NewReissueCardPresenter extends BasePresenter<NewReissueCardContract.View> implements NewReissueCardContract.Presenter {

    private NewReissueCardModel mModel = new NewReissueCardModel();

    @Override
    public void reissueCard(RequestReissueCardApproval requestReissueCardApproval) {
        // Both guards return silently, so no indicator or request is started for a detached view
        // or a null request.
        if (!isViewAttached()) return;
        if (requestReissueCardApproval == null) return;
        mView.showLoading();
        mModel.reissueCard(StringUtil.objToJson(requestReissueCardApproval))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Success depends solely on the code matching REQUEST_SUCCESS_CODE.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.reissueCardSucc();
                    } else {
                        mView.reissueCardFail(baseEntity.msg);
                    }
                }, throwable -> {
                    // The failure callback comes before hideLoading on the error path.
                    mView.reissueCardFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
