/*
 * Defines the model, presenter and view roles for fetching a list of index detail records, with
 * success and failure reported to the view through separate callbacks.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEntity;
import com.telsaria.quickacting.entity.workbench.RequestIndexDetails;

import io.reactivex.Observable;

import java.util.List;

public interface IndexDetailsContract {

    interface Model{
        /**
         * Takes the request body as a String, while the presenter side takes a typed
         * RequestIndexDetails.
         */
        Observable<BaseEntity<List<IndexDetailsEntity>>> getIndexDetails(String body);
    }

    interface Presenter{
        void getIndexDetails(RequestIndexDetails request);
    }

    interface View extends BaseView{
        void getIndexDetailsSucc(List<IndexDetailsEntity> list);
        void getIndexDetailsFail(String error);
    }

}
