/*
 * Declares three approval lists, CcMy, IInitiated and IApproved. Each is loaded through a matching
 * set of Presenter, Model and View methods. All three share RequestApprovalList as input and
 * ResponseApprovalList as the Model result.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestApprovalList;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalList;

import io.reactivex.Observable;

import java.util.List;

public interface ApprovalListContract {
    interface Presenter {
        void getCcMyApprovalList(RequestApprovalList requestApprovalList);

        void getIInitiatedList(RequestApprovalList requestApprovalList);

        void getIApprovedList(RequestApprovalList requestApprovalList);
    }

    interface Model {
        Observable<BaseEntity<ResponseApprovalList>> getCcMyApprovalList(String body);

        Observable<BaseEntity<ResponseApprovalList>> getIInitiatedList(String body);

        Observable<BaseEntity<ResponseApprovalList>> getIApprovedList(String body);
    }

    interface View extends BaseView {
        /**
         * Receives a List of ApprovalDetails while the Model yields ResponseApprovalList, so a
         * step between them turns the response into the list. The other two success callbacks
         * follow the same shape.
         */
        void getCcMyApprovalListSucc(List<ApprovalDetails> list);

        void getCcMyApprovalListFail(String error);

        void getIInitiatedListSucc(List<ApprovalDetails> list);

        void getIInitiatedListFail(String error);

        void getIApprovedListSucc(List<ApprovalDetails> list);

        void getIApprovedListFail(String error);
    }
}
