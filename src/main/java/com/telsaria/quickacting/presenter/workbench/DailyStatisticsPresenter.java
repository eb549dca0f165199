/*
 * Loads the daily attendance statistics and splits one response across several parts of the view.
 * getDailyStatisticsInfo sends the serialized request through DailyStatisticsModel. On a success
 * code it passes the data to getDailyStatisticsInfoSucc, which shows, in turn, the progress, the
 * count list built by showStatisticsNumList, the early-arrival list and the per-department
 * attendance.
 */
package com.telsaria.quickacting.presenter.workbench;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.workbench.DailyStatisticsContract;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RequestDailyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;
import com.telsaria.quickacting.model.workbench.DailyStatisticsModel;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DailyStatisticsPresenter extends BasePresenter<DailyStatisticsContract.View> implements DailyStatisticsContract.Presenter {

    private DailyStatisticsModel mModel = new DailyStatisticsModel();

    @Override
    public void getDailyStatisticsInfo(RequestDailyStatistics requestDailyStatistics) {
        if (isViewAttached() && requestDailyStatistics != null) {
            mView.showLoading();

            mModel.getDailyStatisticsInfo(
                    StringUtil.objToJson(requestDailyStatistics))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            // Unlike the other presenters, success does not reach the view in one
                            // call; the private helper below fans the data out.
                            getDailyStatisticsInfoSucc(entity.data);
                        } else {
                            mView.getDailyStatisticsInfoFail(entity.msg);
                        }
                    }, throwable -> {
                        mView.getDailyStatisticsInfoFail(throwable.getMessage());
                        mView.hideLoading();
                    });
        }
    }

    private void getDailyStatisticsInfoSucc(DailyStatisticsEntity entity) {
        // Progress is given with the checked member count first and the total member count second.
        mView.showProgress(entity.getCheckMemberNum(), entity.getMemberNum());

        showStatisticsNumList(entity);

        mView.showEarlyArriveList(entity.getArriveEarlyList());

        mView.showDepartmentAttendance(entity.getDepartmentCheckList());
    }

    /**
     * 处理统计人数
     *
     * @param entity
     */
    private void showStatisticsNumList(DailyStatisticsEntity entity) {
        //用于标准显示顺序！！！
        int[] textArr = new int[]{R.string.field, R.string.ask_for_leave, R.string.be_late, R.string.leave_early, R.string.absenteeism, R.string.missing_card};
        // numArr must match textArr entry for entry, because the loop runs over textArr.length and
        // reads numArr at the same index. For example, index 2 pairs getLateNum() with
        // R.string.be_late, so a value of 3 there becomes StatisticsNumEntity(3,
        // R.string.be_late). An extra label without a matching count would throw
        // ArrayIndexOutOfBoundsException.
        int[] numArr = new int[]{entity.getOutNum(), entity.getSickNum(), entity.getLateNum(), entity.getLeaveearlyNum(), entity.getNotworkNum(), entity.getNotCheckNum()};
        List<StatisticsNumEntity> statisticsList = new ArrayList<>();
        for (int i = 0; i < textArr.length; i++) {
            statisticsList.add(new StatisticsNumEntity(numArr[i], textArr[i]));
        }
        // The list always has six entries in the order of the arrays, including counts of zero.
        mView.showStatisticsNumList(statisticsList);
    }

}
