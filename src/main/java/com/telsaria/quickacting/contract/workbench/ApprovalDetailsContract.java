/*
 * Declares the approval details screen. The Presenter loads details and agrees to an approval,
 * each from its own request type. The Model sends each as a String body and returns an RxJava
 * Observable of BaseEntity, typed as ResponseApprovalDetails only for the load. The View gets a
 * success and a failure callback per operation.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalDetails;

import io.reactivex.Observable;

public interface ApprovalDetailsContract {
    interface Presenter {
        void getApprovalDetails(RequestApprovalDetails requestApprovalDetails);

        void agreeApproval(RequestAgreeApproval requestAgreeApproval);
    }

    interface Model {
        Observable<BaseEntity<ResponseApprovalDetails>> getApprovalDetails(String body);

        Observable<BaseEntity> agreeApproval(String body);
    }

    interface View extends BaseView {
        void getApprovalDetailsSucc(ResponseApprovalDetails approvalDetails);

        void getApprovalDetailsFail(String errMsg);

        void agreeApprovalSucc();

        void agreeApprovalFail(String error);
    }
}
