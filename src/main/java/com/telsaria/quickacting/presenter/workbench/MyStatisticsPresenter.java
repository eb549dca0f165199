/*
 * Fetches the current user's attendance statistics and gives the view both the raw reply and a
 * six-entry labeled count list. getMyStatistics turns the request into JSON and sends it through
 * MyStatisticsModel on an IO thread, handling the reply on the main thread. On a success code the
 * raw data goes to getMyStatisticsSucc, and convertData then builds the list for
 * showStatisticsNumList. Any other code, or a thrown error, calls getMyStatisticsFail.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.MyStatisticsContract;
import com.telsaria.quickacting.entity.workbench.RequestMyStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseMyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.model.workbench.MyStatisticsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyStatisticsPresenter extends BasePresenter<MyStatisticsContract.View> implements MyStatisticsContract.Presenter {
    private MyStatisticsModel mModel = new MyStatisticsModel();

    @Override
    public void getMyStatistics(RequestMyStatistics requestMyStatistics) {
        // A detached view or a null request ends the call before loading is shown.
        if (!isViewAttached()) return;
        if (requestMyStatistics == null) return;
        mView.showLoading();
        mModel.getMyStatistics(StringUtil.objToJson(requestMyStatistics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Both success calls receive the same data object, the raw entity first and
                    // the converted list second; reordering them changes which one the view sees
                    // first.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        mView.getMyStatisticsSucc(baseEntity.data);
                        convertData(baseEntity.data);
                    } else {
                        mView.getMyStatisticsFail(baseEntity.msg);
                    }
                }, throwable -> {
                    // The error path reports the exception message and then hides loading.
                    mView.getMyStatisticsFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    private void convertData(ResponseMyStatistics responseMyStatistics) {
        // The label order matches the department statistics presenter, but the values come from
        // day and times getters rather than plain counts.
        int[] labels = new int[]{R.string.field, R.string.ask_for_leave, R.string.be_late,
                R.string.leave_early, R.string.absenteeism, R.string.missing_card};
        // Each data slot lines up with the label at the same index; for example getSickDay() of 2
        // becomes the second entry, (2, R.string.ask_for_leave).
        int[] data = new int[6];
        data[0] = responseMyStatistics.getOutDay();
        data[1] = responseMyStatistics.getSickDay();
        data[2] = responseMyStatistics.getLateTimes();
        data[3] = responseMyStatistics.getLeaveearlyTimes();
        data[4] = responseMyStatistics.getNotworkDay();
        data[5] = responseMyStatistics.getNotCheckTimes();
        List<StatisticsNumEntity> statisticsNumEntityList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            statisticsNumEntityList.add(new StatisticsNumEntity(data[i], labels[i]));
        }
        // The list always holds six entries in label order, zero values included.
        mView.showStatisticsNumList(statisticsNumEntityList);
    }
}
