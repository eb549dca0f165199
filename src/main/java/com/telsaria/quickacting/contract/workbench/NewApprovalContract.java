/*
 * Defines the model, presenter and view roles for submitting a new approval, where the view learns
 * only success or an error string.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestNewApproval;

import io.reactivex.Observable;

public interface NewApprovalContract {

    interface Model{
        /**
         * Emits a raw BaseEntity with no payload type, which matches the argument-free success
         * callback.
         */
        Observable<BaseEntity> newApproval(String body);
    }

    interface Presenter{
        void newApproval(RequestNewApproval request);
    }

    interface View extends BaseView{
        void newApprovalSucc();
        void newApprovalFail(String error);
    }

}
