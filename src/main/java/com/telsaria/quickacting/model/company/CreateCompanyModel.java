/*
 * Loads the available company types and submits a new company, each by a direct call on the shared
 * ApiService interface whose Observable is returned unchanged.
 */
package com.telsaria.quickacting.model.company;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.company.CreateCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyTypeEntity;

import io.reactivex.Observable;

import java.util.List;

public class CreateCompanyModel implements CreateCompanyContract.Model {

    @Override
    public Observable<BaseEntity<List<CompanyTypeEntity>>> getCompanyType() {
        // Takes no request string, unlike the other calls in these models, so the type list does
        // not depend on caller input.
        return ApiService.getInstance().apiInterface.getCompanyType();
    }

    @Override
    public Observable<BaseEntity> createCompany(String request) {
        return ApiService.getInstance().apiInterface.createCompany(request);
    }
}
