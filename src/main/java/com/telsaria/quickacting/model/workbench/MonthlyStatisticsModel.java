/*
 * Fetches the monthly statistics summary as one MonthlyStatisticsEntity by forwarding the
 * parameter string to the shared API interface and returning its Observable unchanged.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.MonthlyStatisticsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsEntity;

import io.reactivex.Observable;

public class MonthlyStatisticsModel implements MonthlyStatisticsContract.Model {
    @Override
    public Observable<BaseEntity<MonthlyStatisticsEntity>> getMonthlyStatistics(String params) {
        return ApiService.getInstance().apiInterface.getMonthlyStatistics(params);
    }
}
