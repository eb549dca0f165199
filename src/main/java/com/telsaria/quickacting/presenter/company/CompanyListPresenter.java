/*
 * Keeps the current user's company list and switches the user's active company. getCompanyList
 * fetches the list and stores it for the current user. getCompanyListByDB reads that stored copy
 * back synchronously, so it returns new data only after a fetch has saved it. checkinCompany sends
 * a switch request and, on success, saves the returned user locally before telling the view.
 */
package com.telsaria.quickacting.presenter.company;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.company.CompanyListContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestCheckinCompany;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.model.company.CompanyListModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyListPresenter extends BasePresenter<CompanyListContract.View>
        implements CompanyListContract.Presenter{

    private final String TAG = CompanyListPresenter.class.getSimpleName();
    private CompanyListModel mModel = new CompanyListModel();

    @Override
    public void getCompanyList(BaseRequest request) {
        // Only the view is checked. This call shows no loading, and its errors are only logged.
        if (!isViewAttached())
            return;
        mModel.getCompanyList(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Only a 200 response is saved, keyed to the user returned by getCurrentUser. The
                    // view is never notified.
                    if (entity != null && HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                        mModel.saveCompanyList(DApplication.getInstance(), entity.data,
                                DApplication.getInstance().getCurrentUser());
                    }
                }, throwable -> LogUtils.e(TAG, throwable != null ? throwable.getMessage() :
                        "getCompanyList error"));
    }

    @Override
    public List<CompanyEntity> getCompanyListByDB() {
        // Runs on the calling thread and returns the stored list directly; it does not check for
        // an attached view.
        return mModel.getCompanyListByDB(DApplication.getInstance(),
                DApplication.getInstance().getCurrentUser());
    }

    @Override
    public void checkinCompany(RequestCheckinCompany request) {
        // Only the view is checked; the request is passed to objToJson even when it is null.
        if (!isViewAttached())
            return;
        mView.showLoading();

        mModel.checkinCompany(StringUtil.objToJson(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Loading is hidden first, so a null entity ends the call with no result
                    // callback.
                    mView.hideLoading();
                    if (entity != null) {
                        if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                            UserEntity user = entity.data;
                            // A 200 response still counts as a failure unless the returned user
                            // has a company with a non-empty id.
                            if (user.getCompanyBean() != null
                                    && !StringUtil.isEmpty(user.getCompanyBean().getCompanyId())) {
                                // companyBeanToThisObj is called on the user before saveUser, and
                                // the view then receives that same object.
                                user.companyBeanToThisObj();
                                DBService.getInstance(DApplication.getInstance()).saveUser(user);
                                mView.checkinCompanySucc(entity.data);
                            } else {
                                // Uses the same fixed message as the error path.
                                mView.checkinCompanyFailed("切换失败");
                            }
                        } else {
                            mView.checkinCompanyFailed(entity.msg);
                        }
                    }
                }, throwable -> {
                    // Errors are logged and reported to the view as a failed switch.
                    LogUtils.e(TAG, throwable != null ? throwable.getMessage() :
                            "checkinCompany error");
                    // Here loading is hidden after the failure callback, the reverse of the result
                    // path.
                    mView.checkinCompanyFailed("切换失败");
                    mView.hideLoading();
                });
    }
}
