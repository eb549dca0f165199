/*
 * Three pass-through calls to the shared API interface. The status query returns a typed
 * ResponseIsBindWechat payload, while the bind and unbind calls return a BaseEntity with no
 * payload type.
 */
package com.telsaria.quickacting.model.my;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.my.BindWechatContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.ResponseIsBindWechat;

import io.reactivex.Observable;

public class BindWechatModel implements BindWechatContract.Model {
    @Override
    public Observable<BaseEntity<ResponseIsBindWechat>> isBindWechat(String params) {
        // The parameter string goes through as given; nothing here checks it for null or empty.
        return ApiService.getInstance().apiInterface.isBindWechat(params);
    }

    @Override
    public Observable<BaseEntity> bindWechat(String params) {
        return ApiService.getInstance().apiInterface.bindWechat(params);
    }

    @Override
    public Observable<BaseEntity> unBindWechat(String params) {
        return ApiService.getInstance().apiInterface.unBindWechat(params);
    }
}
