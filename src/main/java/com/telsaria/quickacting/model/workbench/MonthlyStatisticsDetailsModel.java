/*
 * Fetches monthly statistics details as a List of MonthlyStatisticsDetailsEntity. The parameter
 * string goes to the shared API interface unchanged, and the Observable comes back with no
 * scheduler or error mapping added here.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.MonthlyStatisticsDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsDetailsEntity;

import io.reactivex.Observable;

import java.util.List;

public class MonthlyStatisticsDetailsModel implements MonthlyStatisticsDetailsContract.Model {
    @Override
    public Observable<BaseEntity<List<MonthlyStatisticsDetailsEntity>>> getMonthlyStatisticsDetails(String params) {
        return ApiService.getInstance().apiInterface.getMonthlyStatisticsDetails(params);
    }
}
