/*
 * Fetches the overtime list as a List of OvertimeListEntity by forwarding the parameter string to
 * the shared API interface. Any query detail must be carried in that string, since the method
 * takes nothing else.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.OvertimeListContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.OvertimeListEntity;

import io.reactivex.Observable;

import java.util.List;

public class OvertimeListModel implements OvertimeListContract.Model {
    @Override
    public Observable<BaseEntity<List<OvertimeListEntity>>> getOvertimeList(String params) {
        return ApiService.getInstance().apiInterface.getOvertimeList(params);
    }
}
