/*
 * Fetches clock information as a ClockInfoEntity payload by forwarding the parameter string to the
 * shared API interface and returning its Observable untouched.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ClockInfoContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;

import io.reactivex.Observable;

public class ClockInfoModel implements ClockInfoContract.Model {
    @Override
    public Observable<BaseEntity<ClockInfoEntity>> getClockInfo(String params) {
        return ApiService.getInstance().apiInterface.getClockInfo(params);
    }
}
