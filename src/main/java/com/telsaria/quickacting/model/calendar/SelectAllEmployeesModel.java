/*
 * Fetches every employee as a wrapped list of ContactEntity by passing the request string
 * unchanged to the shared ApiService interface and returning the Observable.
 */
package com.telsaria.quickacting.model.calendar;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.calendar.SelectAllEmployeesContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;

import io.reactivex.Observable;

import java.util.List;

public class SelectAllEmployeesModel implements SelectAllEmployeesContract.Model {

    @Override
    public Observable<BaseEntity<List<ContactEntity>>> getAllEmployees(String request) {
        return ApiService.getInstance().apiInterface.getAllEmployees(request);
    }
}
