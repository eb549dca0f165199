/*
 * Loads the overtime list and forwards the server's data to the view unchanged. A plain
 * BaseRequest is turned into JSON and sent through OvertimeListModel on an IO thread, with the
 * reply handled on the main thread. A success code calls getOvertimeListSucc with the data; any
 * other code, or a thrown error, calls getOvertimeListFail with a message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.OvertimeListContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.model.workbench.OvertimeListModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OvertimeListPresenter extends BasePresenter<OvertimeListContract.View> implements OvertimeListContract.Presenter {

    private OvertimeListModel mModel = new OvertimeListModel();

    @Override
    public void getOvertimeList(BaseRequest baseRequest) {
        // A detached view or a null request ends the call before loading is shown.
        if (! isViewAttached() ) return;
        if (baseRequest==null) return;
        mView.showLoading();
        mModel.getOvertimeList(StringUtil.objToJson(baseRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Only an exact REQUEST_SUCCESS_CODE forwards data; every other code reports
                    // the reply's msg.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.getOvertimeListSucc(baseEntity.data);
                    }else {
                        mView.getOvertimeListFail(baseEntity.msg);
                    }
                },throwable -> {
                    // On error the failure is reported before the loading indicator is hidden.
                    mView.getOvertimeListFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
