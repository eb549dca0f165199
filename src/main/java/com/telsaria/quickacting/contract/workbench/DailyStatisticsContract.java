/*
 * Declares daily attendance statistics. One Presenter call and one Model call fetch a single
 * DailyStatisticsEntity. The View exposes separate callbacks for progress, statistic counts,
 * department attendance and an early-arrival ranking, so one response feeds several of them.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.DepartmentStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.entity.workbench.RequestDailyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import io.reactivex.Observable;

import java.util.List;

public interface DailyStatisticsContract {
    interface Presenter {
        void getDailyStatisticsInfo(RequestDailyStatistics requestDailyStatistics);
    }

    interface Model {
        Observable<BaseEntity<DailyStatisticsEntity>> getDailyStatisticsInfo(String body);
    }

    interface View extends BaseView {
        /**
         * Takes two counts, checked members and total members, rather than a computed ratio.
         */
        void showProgress(int checkMemberNum, int memberNum);

        void showStatisticsNumList(List<StatisticsNumEntity> list);

        void showDepartmentAttendance(List<DepartmentStatisticsEntity> list);

        void showEarlyArriveList(List<RankingListEntity> list);

        void getDailyStatisticsInfoFail(String error);
    }
}
