/*
 * Searches companies by passing the request string unchanged to the shared ApiService interface
 * and returning its Observable of a wrapped list of CompanyEntity.
 */
package com.telsaria.quickacting.model.company;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.company.SearchCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;

import io.reactivex.Observable;

import java.util.List;

public class SearchCompanyModel implements SearchCompanyContract.Model {
    @Override
    public Observable<BaseEntity<List<CompanyEntity>>> searchCompany(String request) {
        return ApiService.getInstance().apiInterface.searchCompany(request);
    }
}
