/*
 * Withdraws, turns down or transfers an approval, each as a separate forward of the parameter
 * string to the shared API interface that returns a bare BaseEntity. The model does no validation,
 * so whatever the string holds reaches the interface as is.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ApprovalReasonContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class ApprovalReasonModel implements ApprovalReasonContract.Model {
    @Override
    public Observable<BaseEntity> withdrawApproval(String params) {
        return ApiService.getInstance().apiInterface.withdrawApproval(params);
    }

    @Override
    public Observable<BaseEntity> turnDownApproval(String params) {
        return ApiService.getInstance().apiInterface.turnDownApproval(params);
    }

    @Override
    public Observable<BaseEntity> transferApproval(String params) {
        return ApiService.getInstance().apiInterface.transferApproval(params);
    }
}
