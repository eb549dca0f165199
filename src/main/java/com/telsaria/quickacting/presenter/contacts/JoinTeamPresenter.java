/*
 * Drives a screen that lists requests to join a team and accepts or refuses them. Each method
 * serializes its request to JSON, sends it through the model on an IO thread, and handles the
 * reply on the main thread under the view's auto-dispose binding. A success code maps to the list,
 * to an empty-state view, or to a success callback. Other codes pass the server's message to a
 * fail callback, while stream errors are logged and reported with a fixed text.
 */
package com.telsaria.quickacting.presenter.contacts;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.contacts.JoinTeamContract;
import com.telsaria.quickacting.entity.contacts.RequestAgreeOrRefuse;
import com.telsaria.quickacting.entity.contacts.RequestJoinTeam;
import com.telsaria.quickacting.model.contacts.JoinTeamModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JoinTeamPresenter extends BasePresenter<JoinTeamContract.View> implements JoinTeamContract.Presenter {

    /**
     * Instance-level log tag shared by both request methods.
     */
    private final String TAG = JoinTeamPresenter.class.getSimpleName();
    private JoinTeamModel mModel = new JoinTeamModel();

    @Override
    public void getJoinTeamList(RequestJoinTeam request) {
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.getJoinTeamList(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())// 增加 autoDispose 操作符
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                // A null data object and a page with zero rows both show the empty
                                // view, so the success callback never receives an empty list.
                                if (null == entity.data || entity.data.getRows().size() == 0) {
                                    mView.showEmptyView();
                                } else {
                                    mView.getJoinTeamListSucc(entity.data.getRows());
                                }
                            } else {
                                mView.getJoinTeamListFail(entity.msg);
                            }
                        }
                    }, e -> {
                        LogUtils.e(TAG, null != e ? e.getMessage() : "getJoinTeamList error");
                        // The view receives a fixed text, not the throwable's message; that
                        // message only goes to the log.
                        mView.getJoinTeamListFail("getJoinTeamList error");
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void agreeOrRefuseJoinTeam(RequestAgreeOrRefuse request) {
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.agreeOrRefuseJoinTeam(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())// 增加 autoDispose 操作符
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                mView.agreeOrRefuseJoinTeamSucc();
                            } else {
                                mView.agreeOrRefuseJoinTeamFail(entity.msg);
                            }
                        }
                    }, e -> {
                        LogUtils.e(TAG, null != e ? e.getMessage() : "getJoinTeamList error");
                        // On a stream error the loading indicator is hidden after the fail
                        // callback, whereas on a reply it is hidden before any callback.
                        mView.agreeOrRefuseJoinTeamFail("agreeOrRefuseJoinTeam error");
                        mView.hideLoading();
                    });
        }
    }
}
