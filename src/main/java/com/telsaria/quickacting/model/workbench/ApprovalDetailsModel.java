/*
 * Loads one approval's details and sends an agreement for it through the shared API interface.
 * Each call looks up the singleton afresh, so the model keeps no state between them.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ApprovalDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalDetails;

import io.reactivex.Observable;

public class ApprovalDetailsModel implements ApprovalDetailsContract.Model {
    @Override
    public Observable<BaseEntity<ResponseApprovalDetails>> getApprovalDetails(String params) {
        return ApiService.getInstance().apiInterface.getApprovalDetails(params);
    }

    @Override
    public Observable<BaseEntity> agreeApproval(String params) {
        return ApiService.getInstance().apiInterface.agreeApproval(params);
    }
}
