/*
 * Contract for creating a company: the presenter loads company types for a two-level picker, then
 * submits a BaseRequest wrapping RequestCreateCompany. The view gets the picker data or an error,
 * and then a create success or error.
 */
package com.telsaria.quickacting.contract.company;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyTypeEntity;
import com.telsaria.quickacting.entity.company.RequestCreateCompany;

import io.reactivex.Observable;

import java.util.List;

public interface CreateCompanyContract {

    interface View extends BaseView{

        void getCompanyTypeError(String error);

        /**
         * The second argument is a list of lists of ChildrenBean, the type nested in
         * CompanyTypeEntity, and feeds the picker's second level.
         */
        void initCompanyTypePicker(List<CompanyTypeEntity> options1Items,List<List<CompanyTypeEntity.ChildrenBean>> options2Items);

        void createCompanySuccess();

        void createCompanyError(String error);
    }

    interface Model{

        Observable<BaseEntity> createCompany(String params);

        /**
         * Takes no parameters, unlike every other model call in these contracts.
         */
        Observable<BaseEntity<List<CompanyTypeEntity>>> getCompanyType();
    }

    interface Presenter{

        void getCompanyType();

        void createCompany(BaseRequest<RequestCreateCompany> request);
    }
}
