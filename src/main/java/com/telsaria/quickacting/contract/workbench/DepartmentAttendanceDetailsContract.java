/*
 * Declares department attendance details. A single Presenter call and a single Model call fetch a
 * ResponseDepartmentStatistics. The View exposes separate callbacks for progress, statistic counts
 * and the clocked employee list, so one response feeds several of them.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestDepartmentStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseDepartmentStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import io.reactivex.Observable;

import java.util.List;

public interface DepartmentAttendanceDetailsContract {
    interface Presenter {
        void getDepartmentAttendanceDetails(RequestDepartmentStatistics requestDepartmentStatistics);
    }

    interface Model {
        Observable<BaseEntity<ResponseDepartmentStatistics>> getDepartmentAttendanceDetails(String body);
    }

    interface View extends BaseView {
        /**
         * Takes two counts, checked members against all members, rather than a computed ratio.
         */
        void showProgress(int checkMemberNum, int memberNum);

        void showStatisticsNumList(List<StatisticsNumEntity> list);

        void showClockEmployeeList(List<AttendanceDetailsEntity> list);

        void getDepartmentAttendanceDetilsFail(String error);
    }
}
