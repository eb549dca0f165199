/*
 * Bridges company data between the network and the local database: getCompanyList and
 * checkinCompany pass request strings to the shared ApiService interface, while saveCompanyList
 * and getCompanyListByDB write and read companies through the DBService singleton. A caller
 * typically fetches the list from the network, stores it with saveCompanyList, and later reads it
 * back offline with getCompanyListByDB using the same UserEntity.
 */
package com.telsaria.quickacting.model.company;

import android.content.Context;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.company.CompanyListContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.login.UserEntity;

import io.reactivex.Observable;

import java.util.List;

public class CompanyListModel implements CompanyListContract.Model {
    @Override
    public Observable<BaseEntity<List<CompanyEntity>>> getCompanyList(String request) {
        return ApiService.getInstance().apiInterface.getCompanyList(request);
    }

    @Override
    public void saveCompanyList(DApplication application, List<CompanyEntity> data, UserEntity userEntity) {
        // Clearing the stored list first makes each save replace the previous one rather than add
        // to it; if data is null, the loop below throws after this delete has already run.
        DBService.getInstance(application).delCompanyList();
        // Stamps each company with the user's member id before storing; the entities in data are
        // changed in place, so the caller's list carries the id afterwards too.
        for (CompanyEntity companyEntity : data) {
            companyEntity.setUserId(userEntity.getMemberId());
        }
        DBService.getInstance(application).saveCompanyList(data);
    }

    @Override
    public List<CompanyEntity> getCompanyListByDB(Context context, UserEntity userEntity) {
        // The UserEntity is passed to DBService to select which stored companies are returned.
        return DBService.getInstance(context).getCompanyList(userEntity);
    }

    @Override
    public Observable<BaseEntity<UserEntity>> checkinCompany(String request) {
        return ApiService.getInstance().apiInterface.checkinCompany(request);
    }
}
