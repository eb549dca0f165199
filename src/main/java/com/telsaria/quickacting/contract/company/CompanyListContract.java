/*
 * Contract for the user's company list and for checking in to a company. The model fetches the
 * list as an Observable, can save it to a database together with a user, and can read it back for
 * that user. The presenter's getCompanyListByDB returns the stored list directly rather than
 * through a view callback. Checking in yields a UserEntity for the view.
 */
package com.telsaria.quickacting.contract.company;

import android.content.Context;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestCheckinCompany;
import com.telsaria.quickacting.entity.login.UserEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CompanyListContract {

    interface View extends BaseView{

        void checkinCompanySucc(UserEntity data);

        void checkinCompanyFailed(String error);
    }

    interface Model{

        Observable<BaseEntity<List<CompanyEntity>>> getCompanyList(String params);

        void saveCompanyList(DApplication dApplication,List<CompanyEntity> data,UserEntity userEntity);

        /**
         * Synchronous, unlike the Observable calls; the presenter version takes no arguments, so
         * it supplies the context and user itself.
         */
        List<CompanyEntity> getCompanyListByDB(Context context,UserEntity userEntity);

        Observable<BaseEntity<UserEntity>> checkinCompany(String params);
    }

    interface Presenter{

        void getCompanyList(BaseRequest request);

        List<CompanyEntity> getCompanyListByDB();

        void checkinCompany(RequestCheckinCompany requestCheckinCompany);
    }
}
