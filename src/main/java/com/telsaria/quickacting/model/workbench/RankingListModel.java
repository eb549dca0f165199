/*
 * Fetches two ranking lists, early arrivals and late arrivals, both as a List of RankingListEntity
 * through the shared API interface.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.RankingListContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;

import io.reactivex.Observable;

import java.util.List;

public class RankingListModel implements RankingListContract.Model {
    @Override
    public Observable<BaseEntity<List<RankingListEntity>>> getEarlyArrivalList(String params) {
        return ApiService.getInstance().apiInterface.getEarlyArrivalList(params);
    }

    @Override
    public Observable<BaseEntity<List<RankingListEntity>>> getBeLateList(String params) {
        // The contract's getBeLateList is served by the API's getLateList; only the names differ,
        // and the parameter passes through unchanged.
        return ApiService.getInstance().apiInterface.getLateList(params);
    }
}
