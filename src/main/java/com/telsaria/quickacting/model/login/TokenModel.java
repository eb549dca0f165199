/*
 * Logs in with a token by passing the request string unchanged to the shared ApiService interface,
 * returning the wrapped UserEntity Observable.
 */
package com.telsaria.quickacting.model.login;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.login.TokenContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.login.UserEntity;

import io.reactivex.Observable;

public class TokenModel implements TokenContract.Model {

    @Override
    public Observable<BaseEntity<UserEntity>> tokenLogin(String request) {
        return ApiService.getInstance().apiInterface.tokenLogin(request);
    }
}
