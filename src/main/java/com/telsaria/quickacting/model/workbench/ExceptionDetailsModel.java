/*
 * Fetches exception details typed as ResponseExceptionDetails by passing the parameter string to
 * the shared API interface and returning that Observable as is.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ExceptionDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseExceptionDetails;

import io.reactivex.Observable;

public class ExceptionDetailsModel implements ExceptionDetailsContract.Model {
    @Override
    public Observable<BaseEntity<ResponseExceptionDetails>> getExceptionDetails(String params) {
        return ApiService.getInstance().apiInterface.getExceptionDetails(params);
    }
}
