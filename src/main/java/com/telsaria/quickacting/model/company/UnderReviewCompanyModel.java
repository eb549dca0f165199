/*
 * Provides the list of companies whose applications are pending review, delegating to the shared
 * ApiService interface.
 */
package com.telsaria.quickacting.model.company;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.company.UnderReviewCompanyContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;

import io.reactivex.Observable;

import java.util.List;

public class UnderReviewCompanyModel implements UnderReviewCompanyContract.Model {


    @Override
    public Observable<BaseEntity<List<CompanyEntity>>> getUnderReviewCompanyList(String request) {
        // Backed by the applyCompanyList endpoint, so the result is the companies the request's
        // applications refer to.
        return ApiService.getInstance().apiInterface.applyCompanyList(request);
    }
}
