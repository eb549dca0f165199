/*
 * Defines the model, presenter and view roles for submitting a reissue card approval, with the
 * outcome reported only as success or an error string.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardApproval;

import io.reactivex.Observable;

public interface NewReissueCardContract {

    interface Model{
        /**
         * Emits a raw BaseEntity, so no result data reaches the view.
         */
        Observable<BaseEntity> reissueCard(String body);
    }

    interface Presenter{
        void reissueCard(RequestReissueCardApproval request);
    }

    interface View extends BaseView{
        void reissueCardSucc();
        void reissueCardFail(String error);
    }

}
