/*
 * Requests two attendance ranking lists, early arrivals and late arrivals, and hands each result
 * to the attached view. Both methods follow the same path: they check that a view is attached and
 * the request is non-null, show loading, and send the request as a JSON string through the shared
 * model. The call runs on the io scheduler and its result is delivered on the Android main thread.
 * A response whose code equals the success code gives the view its data; any other code or a
 * thrown error gives it a message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.RankingListContract;
import com.telsaria.quickacting.entity.workbench.RequestRankingList;
import com.telsaria.quickacting.model.workbench.RankingListModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RankingListPresenter extends BasePresenter<RankingListContract.View> implements RankingListContract.Presenter {

    /**
     * One model instance serves both requests for this presenter's whole life.
     */
    private RankingListModel mModel = new RankingListModel();
    @Override
    public void getEarlyArrivalList(RequestRankingList entity) {
        // With no view attached or a null request nothing happens: no loading indicator and no
        // callback.
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.getEarlyArrivalList(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            mView.getEarlyArrivalListSucc(baseEntity.data);
                        }else {
                            mView.getEarlyArrivalListFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        // On an error the fail callback runs before hideLoading, the reverse of
                        // the order on the success path.
                        mView.getEarlyArrivalListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void getBeLateList(RequestRankingList entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.getBeLateList(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            mView.getBeLateListSucc(baseEntity.data);
                        }else {
                            mView.getBeLateListFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.getBeLateListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }
}
