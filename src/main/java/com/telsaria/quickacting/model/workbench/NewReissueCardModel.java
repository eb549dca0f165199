/*
 * Submits a reissue-card request through the shared API interface, forwarding the parameter string
 * unchanged and returning a bare BaseEntity Observable.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.NewReissueCardContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class NewReissueCardModel implements NewReissueCardContract.Model {
    @Override
    public Observable<BaseEntity> reissueCard(String params) {
        return ApiService.getInstance().apiInterface.reissueCard(params);
    }
}
