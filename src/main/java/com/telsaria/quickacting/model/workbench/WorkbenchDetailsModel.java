/*
 * Loads workbench details and exception information as two separate calls through the shared API
 * interface, each with its own payload type.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.WorkbenchDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenachException;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenchDetails;

import io.reactivex.Observable;

public class WorkbenchDetailsModel implements WorkbenchDetailsContract.Model {
    @Override
    public Observable<BaseEntity<ResponseWorkbenchDetails>> getWorkbenchDetails(String params) {
        return ApiService.getInstance().apiInterface.getWorkbenchDetails(params);
    }

    @Override
    public Observable<BaseEntity<ResponseWorkbenachException>> getExceptionInfo(String params) {
        // The payload type is ResponseWorkbenachException, spelled as declared. Nothing here
        // orders this call relative to getWorkbenchDetails.
        return ApiService.getInstance().apiInterface.getExceptionInfo(params);
    }
}
