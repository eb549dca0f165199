/*
 * Loads workbench details and attendance exception data for the attached view, and turns a daily
 * statistics object into titled counts for display. The two network methods follow the guarded
 * pattern: they need an attached view and a non-null request, show loading, and send the JSON
 * request through one model on the io scheduler. The reply is handled on the main thread and split
 * on the success code. showStatisticsNumList makes no request; it pairs six string resource ids
 * with six counts by position and hands the list to the view.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.WorkbenchDetailsContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RequestWorkbenchException;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.model.workbench.WorkbenchDetailsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchDetailsPresenter extends BasePresenter<WorkbenchDetailsContract.View> implements WorkbenchDetailsContract.Presenter {
    private WorkbenchDetailsModel mModel = new WorkbenchDetailsModel();
    @Override
    public void getWorkbenchDetails(BaseRequest entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.getWorkbenchDetails(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            mView.getWorkbenchDetailsSucc(baseEntity.data);
                        }else {
                            mView.getWorkbenchDetailsFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        // A thrown error here always reports the same fixed text rather than the
                        // throwable's message.
                        mView.getWorkbenchDetailsFail("网络异常");
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void getExceptionInfo(RequestWorkbenchException entity) {
        if(isViewAttached() && entity != null){
            mView.showLoading();
            mModel.getExceptionInfo(StringUtil.objToJson(entity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(baseEntity -> {
                        mView.hideLoading();
                        if(baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE){
                            // Only the attendance-daily part of the reply's data reaches the view.
                            mView.getExceptionInfoSucc(baseEntity.data.getAttendanceDaily());
                        }else {
                            mView.getExceptionInfoFail(baseEntity.msg);
                        }
                    }, throwable -> {
                        mView.getExceptionInfoFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    /**
     * Calls mView directly with no attachment check and reads every count from entity, so callers
     * need an attached view and a non-null entity.
     */
    public void showStatisticsNumList(DailyStatisticsEntity entity) {
        int[] statisticsTitleList = new int[]{
                R.string.field,
                R.string.ask_for_leave,
                R.string.be_late,
                R.string.leave_early,
                R.string.absenteeism,
                R.string.missing_card
        };
        // Counts must stay in the same order as the titles above, since the loop pairs them by
        // index; for example, index 2 pairs R.string.be_late with getLateNum.
        int[] statisticsNumList = new int[]{
                entity.getOutNum(),
                entity.getSickNum(),
                entity.getLateNum(),
                entity.getLeaveearlyNum(),
                entity.getNotworkNum(),
                entity.getNotCheckNum()
        };
        List<StatisticsNumEntity> list = new ArrayList<>();
        // The loop runs over the title array's length of six, so both arrays must keep the same
        // length; a shorter count array would throw ArrayIndexOutOfBoundsException.
        for(int i = 0 ; i < statisticsTitleList.length ; i++){
            // Each entry takes the count first and the title resource id second, matching the
            // constructor's argument order.
            StatisticsNumEntity statisticsNumEntity = new StatisticsNumEntity(statisticsNumList[i], statisticsTitleList[i]);
            list.add(statisticsNumEntity);
        }
        mView.showStatisticsNumList(list);
    }
}
