/*
 * Contract for searching companies: the presenter takes a RequestSearchCompany, the model returns
 * matches in BaseEntity, and the view gets the list, an error, or an empty-state call.
 */
package com.telsaria.quickacting.contract.company;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestSearchCompany;

import io.reactivex.Observable;

import java.util.List;

public interface SearchCompanyContract {

    interface View extends BaseView{

        void searchCompanySucc(List<CompanyEntity> data);

        void searchCompanyError(String error);

        /**
         * Separate from searchCompanySucc; the presenter decides which of the two an empty result
         * reaches.
         */
        void showEmptyView();
    }

    interface Model{

        Observable<BaseEntity<List<CompanyEntity>>> searchCompany(String params);
    }

    interface Presenter{

        void searchCompany(RequestSearchCompany requestSearchCompany);
    }
}
