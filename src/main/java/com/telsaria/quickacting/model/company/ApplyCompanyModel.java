/*
 * Sends a single request that applies for or cancels a company application, passing the string to
 * ApiService unchanged.
 */
package com.telsaria.quickacting.model.company;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.company.ApplyCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class ApplyCompanyModel implements ApplyCompanyContract.Model {
    @Override
    public Observable<BaseEntity> applyOrCancelCompany(String request) {
        return ApiService.getInstance().apiInterface.applyOrCancelCompany(request);
    }
}
