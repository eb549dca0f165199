/*
 * Requests a verification code through the same ApiService endpoint that LoginModel uses,
 * returning its Observable unchanged.
 */
package com.telsaria.quickacting.model.login;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.login.VerificationCodeContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class VerificationCodeModel implements VerificationCodeContract.Model {

    @Override
    public Observable<BaseEntity> getVerificationCode(String request) {
        return ApiService.getInstance().apiInterface.getVerificationCode(request);
    }
}
