/*
 * Defines the model, presenter and view roles for fetching a list of overtime records and passing
 * it to the view, or reporting an error string.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.workbench.OvertimeListEntity;

import io.reactivex.Observable;

import java.util.List;

public interface OvertimeListContract {

    interface Model{
        Observable<BaseEntity<List<OvertimeListEntity>>> getOvertimeList(String body);
    }

    interface Presenter{
        /**
         * Takes the shared BaseRequest type rather than a request class specific to this screen.
         */
        void getOvertimeList(BaseRequest request);
    }

    interface View extends BaseView{
        void getOvertimeListSucc(List<OvertimeListEntity> list);
        void getOvertimeListFail(String error);
    }

}
