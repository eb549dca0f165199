/*
 * Fetches the daily statistics summary as a single DailyStatisticsEntity by forwarding the
 * parameter string to the shared API interface and returning its Observable unchanged.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.DailyStatisticsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;

import io.reactivex.Observable;

public class DailyStatisticsModel implements DailyStatisticsContract.Model {
    @Override
    public Observable<BaseEntity<DailyStatisticsEntity>> getDailyStatisticsInfo(String params) {
        return ApiService.getInstance().apiInterface.getDailyStatisticsInfo(params);
    }
}
