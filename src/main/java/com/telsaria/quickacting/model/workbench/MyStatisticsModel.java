/*
 * Fetches statistics typed as ResponseMyStatistics by passing the parameter string to the shared
 * API interface; the model keeps no state between calls.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.MyStatisticsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseMyStatistics;

import io.reactivex.Observable;

public class MyStatisticsModel implements MyStatisticsContract.Model {
    @Override
    public Observable<BaseEntity<ResponseMyStatistics>> getMyStatistics(String params) {
        return ApiService.getInstance().apiInterface.getMyStatistics(params);
    }
}
