/*
 * Fetches two attendance lists, punched and unchecked records, both typed as a List of
 * AttendanceDetailsEntity, by forwarding the parameter string to the shared API interface. No list
 * is filtered, sorted or copied here; callers get the Observable exactly as the interface returned
 * it.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.AttendanceDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;

import io.reactivex.Observable;

import java.util.List;

public class AttendanceDetailsModel implements AttendanceDetailsContract.Model {
    @Override
    public Observable<BaseEntity<List<AttendanceDetailsEntity>>> getPunchedList(String params) {
        return ApiService.getInstance().apiInterface.getPunchedList(params);
    }

    @Override
    public Observable<BaseEntity<List<AttendanceDetailsEntity>>> getUnCheckList(String params) {
        return ApiService.getInstance().apiInterface.getUnCheckList(params);
    }
}
