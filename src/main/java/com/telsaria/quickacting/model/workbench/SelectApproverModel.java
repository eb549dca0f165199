/*
 * Loads the approver list as a ResponseSelectApprover payload and the Cc list as a List of
 * ContactEntity, both through the shared API interface.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.SelectApproverContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.ResponseSelectApprover;

import io.reactivex.Observable;

import java.util.List;

public class SelectApproverModel implements SelectApproverContract.Model {
    @Override
    public Observable<BaseEntity<ResponseSelectApprover>> getApproverList(String params) {
        return ApiService.getInstance().apiInterface.getApproverList(params);
    }

    @Override
    public Observable<BaseEntity<List<ContactEntity>>> getCcList(String params) {
        // getCcList is served by getAllEmployees, so the Cc candidates are whatever that call
        // returns; no filtering happens here.
        return ApiService.getInstance().apiInterface.getAllEmployees(params);
    }
}
