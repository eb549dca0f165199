/*
 * Loads the clock configuration as ResponseClockConfig and submits a clock-in, both through the
 * shared API interface with the parameter string unchanged.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ClockContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;
import com.telsaria.quickacting.entity.workbench.ResponseClockConfig;

import io.reactivex.Observable;

public class ClockModel implements ClockContract.Model {
    @Override
    public Observable<BaseEntity<ResponseClockConfig>> getClockConfig(String params) {
        return ApiService.getInstance().apiInterface.getClockConfig(params);
    }

    @Override
    public Observable<BaseEntity<ClockInfoEntity>> clockIn(String params) {
        // The clock-in result is typed as ClockInfoEntity, the same payload type that
        // ClockInfoModel.getClockInfo returns.
        return ApiService.getInstance().apiInterface.clockIn(params);
    }
}
