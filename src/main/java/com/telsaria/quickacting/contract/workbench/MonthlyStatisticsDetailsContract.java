/*
 * Defines the model, presenter and view roles for fetching monthly statistics detail records,
 * which reach the view either as the same list type the model emits or as an error string.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestMonthlyStatisticsDetails;

import io.reactivex.Observable;

import java.util.List;

public interface MonthlyStatisticsDetailsContract {
    interface Model{
        /**
         * Emits the detail list wrapped in a BaseEntity and takes the request body as a String.
         */
        Observable<BaseEntity<List<MonthlyStatisticsDetailsEntity>>> getMonthlyStatisticsDetails(String body);
    }

    interface Presenter{
        void getMonthlyStatisticsDetails(RequestMonthlyStatisticsDetails request);
    }

    interface View extends BaseView{
        void getMonthlyStatisticsDetailsSucc(List<MonthlyStatisticsDetailsEntity> list);
        void getMonthlyStatisticsDetailsFail(String error);
    }
}
