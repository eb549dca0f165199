/*
 * Searches contacts by passing the request string unchanged to the shared ApiService interface and
 * returning an Observable of the wrapped SearchContactsDataEntity.
 */
package com.telsaria.quickacting.model.contacts;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.contacts.SearchContactsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.contacts.SearchContactsDataEntity;

import io.reactivex.Observable;

public class SearchContactsModel implements SearchContactsContract.Model {

    @Override
    public Observable<BaseEntity<SearchContactsDataEntity>> searchContacts(String request) {
        return ApiService.getInstance().apiInterface.searchContacts(request);
    }
}
