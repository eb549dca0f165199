/*
 * Fetches daily statistics details as a List of DailyStatisticsDetailsEntity through the shared
 * API interface. The parameter string is passed unchanged, and no scheduler or error handling is
 * added, which leaves both to the subscriber.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.DailyStatisticsDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsDetailsEntity;

import io.reactivex.Observable;

import java.util.List;

public class DailyStatisticsDetailsModel implements DailyStatisticsDetailsContract.Model {
    @Override
    public Observable<BaseEntity<List<DailyStatisticsDetailsEntity>>> getDailyStatisticsDetails(String params) {
        return ApiService.getInstance().apiInterface.getDailyStatisticsDetails(params);
    }
}
