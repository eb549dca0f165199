/*
 * Fetches department attendance details, typed as ResponseDepartmentStatistics, by forwarding the
 * parameter string to the shared API interface. The model holds no fields, so any instance behaves
 * the same as another.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.DepartmentAttendanceDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseDepartmentStatistics;

import io.reactivex.Observable;

public class DepartmentAttendanceDetailsModel implements DepartmentAttendanceDetailsContract.Model {
    @Override
    public Observable<BaseEntity<ResponseDepartmentStatistics>> getDepartmentAttendanceDetails(String params) {
        return ApiService.getInstance().apiInterface.getDepartmentAttendanceDetails(params);
    }
}
