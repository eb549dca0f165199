/*
 * Declares three actions on an approval: withdraw, transfer and turn down. All three take the same
 * RequestApprovalReason and return an untyped BaseEntity Observable from the Model.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestApprovalReason;

import io.reactivex.Observable;

public interface ApprovalReasonContract {
    interface View extends BaseView {
        void withdrawApprovalSucc();

        void transferApprovalSucc();

        void turnDownApprovalSucc();

        /**
         * One failure callback serves all three actions, so on its own it does not say which
         * action failed.
         */
        void fail(String errMsg);
    }

    interface Presenter {
        void withdrawApproval(RequestApprovalReason requestApprovalReason);

        void transferApproval(RequestApprovalReason requestApprovalReason);

        void turnDownApproval(RequestApprovalReason requestApprovalReason);
    }

    interface Model {
        Observable<BaseEntity> withdrawApproval(String body);

        Observable<BaseEntity> transferApproval(String body);

        Observable<BaseEntity> turnDownApproval(String body);
    }
}
