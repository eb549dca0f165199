/*
 * Checks the bound mobile number by forwarding the parameter string to the shared API interface
 * and returning its Observable unchanged.
 */
package com.telsaria.quickacting.model.my;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.my.VerifyPhoneNumContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class VerifyPhoneNumModel implements VerifyPhoneNumContract.Model {
    @Override
    public Observable<BaseEntity> checkBindMobile(String params) {
        return ApiService.getInstance().apiInterface.checkBindMobile(params);
    }
}
