/*
 * Fetches three approval lists, each typed as ResponseApprovalList, so all three share one result
 * shape. Each list comes from forwarding the parameter string to the shared API interface.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ApprovalListContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalList;

import io.reactivex.Observable;

public class ApprovalListModel implements ApprovalListContract.Model {
    @Override
    public Observable<BaseEntity<ResponseApprovalList>> getIApprovedList(String params) {
        return ApiService.getInstance().apiInterface.getIApprovedList(params);
    }

    @Override
    public Observable<BaseEntity<ResponseApprovalList>> getIInitiatedList(String params) {
        return ApiService.getInstance().apiInterface.getIInitiatedList(params);
    }

    @Override
    public Observable<BaseEntity<ResponseApprovalList>> getCcMyApprovalList(String params) {
        // The contract's getCcMyApprovalList is served by the API's getCcApprovalList; only the
        // names differ, and the parameter string passes through unchanged.
        return ApiService.getInstance().apiInterface.getCcApprovalList(params);
    }
}
