/*
 * Fetches a department's attendance statistics and spreads the reply over three parts of the view.
 * getDepartmentAttendanceDetails turns the request into JSON and sends it through the model on an
 * IO thread, then handles the reply on the main thread. A success code hands the data to
 * convertData, which fills in check-in progress, then a six-entry count list built by
 * showStatisticsNumList, then the employee check list, in that order. Any other code, or a thrown
 * error, goes to the view's fail callback.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.DepartmentAttendanceDetailsContract;
import com.telsaria.quickacting.entity.workbench.RequestDepartmentStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseDepartmentStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.model.workbench.DepartmentAttendanceDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAttendanceDetailsPresenter extends BasePresenter<DepartmentAttendanceDetailsContract.View> implements DepartmentAttendanceDetailsContract.Presenter {

    /**
     * A single model instance is created with the presenter and serves every request; it receives
     * the request already converted to a JSON string.
     */
    private DepartmentAttendanceDetailsModel mModel = new DepartmentAttendanceDetailsModel();


    @Override
    public void getDepartmentAttendanceDetails(RequestDepartmentStatistics requestDepartmentStatistics) {
        // Both guards return silently, so a detached view or a null request shows no loading
        // indicator and makes no network call.
        if (!isViewAttached()) return;
        if (requestDepartmentStatistics == null) return;
        mView.showLoading();
        // subscribeOn runs the request on the IO scheduler, and observeOn brings every callback
        // back to the Android main thread so view methods can be called directly. The as step
        // hands the stream to the view's bindAutoDispose converter before subscribing.
        mModel.getDepartmentAttendanceDetails(StringUtil.objToJson(requestDepartmentStatistics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Only an exact match with REQUEST_SUCCESS_CODE counts as success; for any
                    // other code the reply's msg is shown.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        convertData(baseEntity.data);
                    } else {
                        mView.getDepartmentAttendanceDetilsFail(baseEntity.msg);
                    }
                }, throwable -> {
                    // On a thrown error the failure callback runs before the loading indicator is
                    // hidden, the reverse of the order on the reply path.
                    mView.getDepartmentAttendanceDetilsFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    private void convertData(ResponseDepartmentStatistics responseDepartmentStatistics) {
        // 打卡进度
        mView.showProgress(responseDepartmentStatistics.getCheckMemberNum(), responseDepartmentStatistics.getMemberNum());
        // 打卡数据
        showStatisticsNumList(responseDepartmentStatistics);
        // 打卡列表
        mView.showClockEmployeeList(responseDepartmentStatistics.getDepartmentCheckList());
    }

    /**
     * 打卡人数
     */
    private void showStatisticsNumList(ResponseDepartmentStatistics responseDepartmentStatistics) {
        // labels and data are parallel arrays, and entry i pairs data[i] with labels[i], so
        // reordering one without the other mislabels the counts; for example getOutNum() of 3
        // becomes the first entry, (3, R.string.field).
        int[] labels = new int[]{R.string.field, R.string.ask_for_leave, R.string.be_late,
                R.string.leave_early, R.string.absenteeism, R.string.missing_card};
        // Sized to match the six labels; because the loop runs to labels.length, a seventh label
        // without a seventh data slot would throw ArrayIndexOutOfBoundsException.
        int[] data = new int[6];
        data[0] = responseDepartmentStatistics.getOutNum();
        data[1] = responseDepartmentStatistics.getSickNum();
        data[2] = responseDepartmentStatistics.getLateNum();
        data[3] = responseDepartmentStatistics.getLeaveearlyNum();
        data[4] = responseDepartmentStatistics.getNotworkNum();
        data[5] = responseDepartmentStatistics.getNotCheckNum();
        List<StatisticsNumEntity> statisticsNumEntityList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            statisticsNumEntityList.add(new StatisticsNumEntity(data[i], labels[i]));
        }
        // The list always holds six entries in label order, zero counts included.
        mView.showStatisticsNumList(statisticsNumEntityList);
    }
}
