/*
 * Declares the daily statistics details list. The Presenter takes a RequestDailyStatisticsDetails,
 * and the Model returns an Observable of BaseEntity wrapping a List of
 * DailyStatisticsDetailsEntity from a String body. The View gets that list or a failure message.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestDailyStatisticsDetails;

import io.reactivex.Observable;

import java.util.List;

public interface DailyStatisticsDetailsContract {
    interface View extends BaseView {
        void getDailyStatisticsDetailsSucc(List<DailyStatisticsDetailsEntity> list);

        void getDailyStatisticsDetailsFail(String error);
    }

    interface Presenter {
        void getDailyStatisticsDetails(RequestDailyStatisticsDetails requestDailyStatisticsDetails);
    }

    interface Model {
        Observable<BaseEntity<List<DailyStatisticsDetailsEntity>>> getDailyStatisticsDetails(String body);
    }
}
