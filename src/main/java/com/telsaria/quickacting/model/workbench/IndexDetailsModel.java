/*
 * Fetches index details as a List of IndexDetailsEntity by forwarding the parameter string to the
 * shared API interface, without filtering, caching or choosing a thread.
 */
package com.telsaria.quickacting.model.workbench;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.workbench.IndexDetailsContract;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEntity;

import io.reactivex.Observable;

import java.util.List;

public class IndexDetailsModel implements IndexDetailsContract.Model {
    @Override
    public Observable<BaseEntity<List<IndexDetailsEntity>>> getIndexDetails(String params) {
        return ApiService.getInstance().apiInterface.getIndexDetails(params);
    }
}
