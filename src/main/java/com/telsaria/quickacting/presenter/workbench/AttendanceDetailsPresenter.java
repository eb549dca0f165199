/*
 * Fetches two member lists for the attendance details view: members who have punched in and
 * members who have not. Both methods serialize a RequestAttendanceDetails with
 * StringUtil.objToJson, run the model call on the io scheduler, and deliver results on the main
 * thread. A response code equal to HttpConstant.REQUEST_SUCCESS_CODE hands the whole data to the
 * view. Any other code, or a thrown error, goes to that list's own fail callback.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.AttendanceDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestAttendanceDetails;
import com.telsaria.quickacting.model.workbench.AttendanceDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AttendanceDetailsPresenter extends BasePresenter<AttendanceDetailsContract.View> implements AttendanceDetailsContract.Presenter {

    /**
     * Shared by both list requests.
     */
    private AttendanceDetailsModel mModel = new AttendanceDetailsModel();

    /**
     * 已打卡成员列表
     *
     * @param requestAttendanceDetails
     */
    @Override
    public void getPunchedList(RequestAttendanceDetails requestAttendanceDetails) {
        // A detached view or a null request means no request is sent and no loading indicator is
        // shown.
        if (isViewAttached() && requestAttendanceDetails != null) {
            mView.showLoading();

            mModel.getPunchedList(
                    StringUtil.objToJson(requestAttendanceDetails))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // A null data is passed on as null.
                            mView.getPunchedListSucc(entity.data);
                        } else {
                            mView.getPunchedListFail(entity.msg);
                        }
                    }, throwable -> {
                        // Errors call fail first and only then hideLoading.
                        mView.getPunchedListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * 未打卡成员列表
     *
     * @param requestAttendanceDetails
     */
    @Override
    public void getUncheckList(RequestAttendanceDetails requestAttendanceDetails) {
        if (isViewAttached() && requestAttendanceDetails != null) {
            mView.showLoading();

            // The model method is getUnCheckList, while the presenter method is getUncheckList;
            // the two names differ only in case.
            mModel.getUnCheckList(
                    StringUtil.objToJson(requestAttendanceDetails))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            mView.getUnCheckListSucc(entity.data);
                        } else {
                            mView.getUnCheckListFail(entity.msg);
                        }
                    }, throwable -> {
                        // The error path reports the throwable's message, possibly null, before
                        // hiding the loading indicator.
                        mView.getUnCheckListFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

}
