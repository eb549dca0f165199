/*
 * Handles the login flow: requesting a verification code and logging in both pass a request string
 * to the shared ApiService interface, and saveData stores the resulting UserEntity locally through
 * the DBService singleton, which the caller does after a successful login.
 */
package com.telsaria.quickacting.model.login;

import android.content.Context;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.login.LoginContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.login.UserEntity;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<BaseEntity> getVerificationCode(String request) {
        return ApiService.getInstance().apiInterface.getVerificationCode(request);
    }

    @Override
    public Observable<BaseEntity<UserEntity>> login(String request) {
        return ApiService.getInstance().apiInterface.login(request);
    }

    @Override
    public void saveData(Context context, UserEntity entity) {
        // Uses the given Context to obtain the DBService instance on each call.
        DBService.getInstance(context).saveUser(entity);
    }

}
