/*
 * Sends the updateFastClock request through the shared API interface and returns the bare
 * BaseEntity Observable unchanged.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.FastClockContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class FastClockModel implements FastClockContract.Model {
    @Override
    public Observable<BaseEntity> updateFastClock(String params) {
        return ApiService.getInstance().apiInterface.updateFastClock(params);
    }
}
