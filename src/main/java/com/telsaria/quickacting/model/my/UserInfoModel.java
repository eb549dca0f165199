/*
 * Reads the user's profile and updates the head portrait, each by forwarding the parameter string
 * to the shared API interface. Only the read carries a typed UserInfoEntity payload.
 */
package com.telsaria.quickacting.model.my;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.my.UserInfoContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.UserInfoEntity;

import io.reactivex.Observable;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public Observable<BaseEntity<UserInfoEntity>> getUserInfo(String params) {
        return ApiService.getInstance().apiInterface.getUserInfo(params);
    }

    @Override
    public Observable<BaseEntity> updateHeadPortrait(String params) {
        return ApiService.getInstance().apiInterface.updateHeadPortrait(params);
    }
}
