/*
 * Submits feedback by passing the parameter string to the shared API interface and returning that
 * Observable, with nothing cached or transformed.
 */
package com.telsaria.quickacting.model.my;

import com.telsaria.quickacting.api.ApiService;
import com.telsaria.quickacting.contract.my.FeedbackContract;
import com.telsaria.quickacting.entity.BaseEntity;

import io.reactivex.Observable;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<BaseEntity> addFeedback(String params) {
        return ApiService.getInstance().apiInterface.addFeedback(params);
    }
}
