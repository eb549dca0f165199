/*
 * Fetches the details of a card reissue and sends approval of it, each by handing the caller's
 * request string unchanged to the shared ApiService interface and returning the resulting
 * Observable for the caller to subscribe to.
 */
package com.telsaria.quickacting.model;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ReissueCardDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ResponseReissueCardDetails;

import io.reactivex.Observable;

public class ReissueCardDetailsModel implements ReissueCardDetailsContract.Model {
    @Override
    public Observable<BaseEntity<ResponseReissueCardDetails>> getReissueCardDetails(String request) {
        return ApiService.getInstance().apiInterface.getReissueCardDetails(request);
    }

    @Override
    public Observable<BaseEntity> agreeReissueCardApproval(String request) {
        // Approval yields an untyped BaseEntity, so callers get only the response wrapper and no
        // reissue payload.
        return ApiService.getInstance().apiInterface.agreeReissueCardApproval(request);
    }
}
