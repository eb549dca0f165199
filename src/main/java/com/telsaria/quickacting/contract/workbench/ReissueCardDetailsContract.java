/*
 * Defines the model, presenter and view roles for a reissue card detail screen that loads one
 * record and can agree to its approval. Loading emits a typed ResponseReissueCardDetails, while
 * agreeing emits a raw BaseEntity that reaches the view only as success or an error string.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.entity.workbench.ResponseReissueCardDetails;

import io.reactivex.Observable;

public interface ReissueCardDetailsContract {

    interface Model{
        Observable<BaseEntity<ResponseReissueCardDetails>> getReissueCardDetails(String body);
        Observable<BaseEntity> agreeReissueCardApproval(String body);
    }

    interface Presenter{
        /**
         * Loading takes a RequestApprovalDetails, while agreeing takes a separate
         * RequestAgreeApproval.
         */
        void getReissueCardDetails(RequestApprovalDetails requestApprovalDetails);
        void agreeReissueCardApproval(RequestAgreeApproval request);
    }

    interface View extends  BaseView{
        void getReissueCardDetailsSucc(ResponseReissueCardDetails responseReissueCardDetails);
        void getReissueCardDetailsFail(String error);
        void agreeReissueCardApprovalSucc();
        void agreeReissueCardApprovalFail(String error);
    }

}
