/*
 * Fetches monthly attendance statistics and converts the counts in the reply into a fixed list of
 * six labeled entries. getMonthlyStatistics turns the request into JSON, sends it through
 * MonthlyStatisticsModel on an IO thread, and handles the reply on the main thread. A success code
 * passes the entity to convertData, which builds the list and hands it to
 * getMonthlyStatisticsSucc. Any other code, or a thrown error, calls getMonthlyStatisticsFail with
 * a message.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.MonthlyStatisticsContract;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RequestMothlyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.model.workbench.MonthlyStatisticsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MonthlyStatisticsPresenter extends BasePresenter<MonthlyStatisticsContract.View> implements MonthlyStatisticsContract.Presenter {
    private MonthlyStatisticsModel mModel = new MonthlyStatisticsModel();

    @Override
    public void getMonthlyStatistics(RequestMothlyStatistics requestMothlyStatistics) {
        // Both guards return silently, before any loading indicator or request.
        if (!isViewAttached()) return;
        if (requestMothlyStatistics == null) return;
        mView.showLoading();
        mModel.getMonthlyStatistics(StringUtil.objToJson(requestMothlyStatistics))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(baseEntity -> {
                    mView.hideLoading();
                    // Only an exact REQUEST_SUCCESS_CODE reaches convertData, which runs on the
                    // main thread because of observeOn.
                    if (baseEntity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                        convertData(baseEntity.data);
                    } else {
                        mView.getMonthlyStatisticsFail(baseEntity.msg);
                    }
                }, throwable -> {
                    mView.getMonthlyStatisticsFail(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    private void convertData(MonthlyStatisticsEntity monthlyStatisticsEntity) {
        // Label order here starts with R.string.be_late and differs from the department and
        // personal statistics presenters. Entries come out as be_late, leave_early, missing_card,
        // absenteeism, field, ask_for_leave.
        int[] labels = new int[]{R.string.be_late, R.string.leave_early, R.string.missing_card, R.string.absenteeism, R.string.field, R.string.ask_for_leave};
        // Each data slot must line up with the label at the same index; for example getLateNum()
        // of 4 becomes the first entry, (4, R.string.be_late).
        int[] data = new int[6];
        data[0] = monthlyStatisticsEntity.getLateNum();
        data[1] = monthlyStatisticsEntity.getLeaveearlyNum();
        data[2] = monthlyStatisticsEntity.getNotCheckNum();
        data[3] = monthlyStatisticsEntity.getNotworkNum();
        data[4] = monthlyStatisticsEntity.getOutNum();
        data[5] = monthlyStatisticsEntity.getSickNum();
        List<StatisticsNumEntity> statisticsNumEntityList = new ArrayList<>();
        // The loop bound is labels.length, so both arrays must stay at six elements.
        for (int i = 0; i < labels.length; i++) {
            statisticsNumEntityList.add(new StatisticsNumEntity(data[i], labels[i]));
        }
        // The view receives the six-entry list, never the raw MonthlyStatisticsEntity.
        mView.getMonthlyStatisticsSucc(statisticsNumEntityList);
    }
}
