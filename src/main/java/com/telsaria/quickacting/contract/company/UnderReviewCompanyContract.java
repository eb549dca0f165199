/*
 * Contract for listing companies under review, declaring only a view and a model; the view gets
 * the company list or an error string.
 */
package com.telsaria.quickacting.contract.company;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;

import io.reactivex.Observable;

import java.util.List;

public interface UnderReviewCompanyContract {

    interface View extends BaseView{

        void getUnderReviewCompanyListSucc(List<CompanyEntity> data);

        void getUnderReviewCompanyListError(String error);
    }

    interface Model{

        /**
         * Takes the request as a String and returns the list wrapped in BaseEntity.
         */
        Observable<BaseEntity<List<CompanyEntity>>> getUnderReviewCompanyList(String params);
    }
}
