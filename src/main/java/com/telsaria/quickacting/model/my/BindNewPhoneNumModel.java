/*
 * Forwards a phone-number binding request to the shared API interface and returns its Observable
 * unchanged, holding no state of its own.
 */
package com.telsaria.quickacting.model.my;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.my.BindNewPhoneNumContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class BindNewPhoneNumModel implements BindNewPhoneNumContract.Model {

    @Override
    public Observable<BaseEntity> bindNewPhoneNum(String params) {
        return ApiService.getInstance().apiInterface.bindNewPhoneNum(params);
    }
}
