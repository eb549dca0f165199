/*
 * Defines the model, presenter and view roles for loading monthly statistics and showing them on
 * the view as a list of counts.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.RequestMothlyStatistics;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import io.reactivex.Observable;

import java.util.List;

public interface MonthlyStatisticsContract {

    interface Model{
        Observable<BaseEntity<MonthlyStatisticsEntity>> getMonthlyStatistics(String body);
    }

    interface Presenter{
        void getMonthlyStatistics(RequestMothlyStatistics request);
    }

    interface View extends BaseView{
        /**
         * Receives a list of StatisticsNumEntity rather than the MonthlyStatisticsEntity the model
         * emits, so an implementation has to derive this list from that response.
         */
        void getMonthlyStatisticsSucc(List<StatisticsNumEntity> list);
        void getMonthlyStatisticsFail(String error);
    }

}
