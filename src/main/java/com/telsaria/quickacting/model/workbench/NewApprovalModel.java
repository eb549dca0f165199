/*
 * Submits a new approval through the shared API interface, forwarding the parameter string
 * unchanged and returning a BaseEntity with no payload type.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.NewApprovalContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class NewApprovalModel implements NewApprovalContract.Model {
    @Override
    public Observable<BaseEntity> newApproval(String params) {
        return ApiService.getInstance().apiInterface.newApproval(params);
    }
}
