/*
 * Withdraws, turns down or transfers a reissue-card request. These mirror the three actions in
 * ApprovalReasonModel but call separate API methods. Each forwards the parameter string unchanged
 * and returns a bare BaseEntity.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.ReissueCardReasonContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class ReissueCardReasonModel implements ReissueCardReasonContract.Model {
    @Override
    public Observable<BaseEntity> withdrawReissueCard(String params) {
        return ApiService.getInstance().apiInterface.withdrawReissueCard(params);
    }

    @Override
    public Observable<BaseEntity> turnDownReissueCard(String params) {
        return ApiService.getInstance().apiInterface.turnDownReissueCard(params);
    }

    @Override
    public Observable<BaseEntity> transferReissueCard(String params) {
        return ApiService.getInstance().apiInterface.transferReissueCard(params);
    }
}
