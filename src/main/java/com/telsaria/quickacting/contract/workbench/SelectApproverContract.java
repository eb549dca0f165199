/*
 * Defines the model, presenter and view roles for choosing approvers and cc recipients, two
 * independent fetches that both take a BaseRequest.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.ResponseSelectApprover;

import io.reactivex.Observable;

import java.util.List;

public interface SelectApproverContract {

    interface Model{
        /**
         * Approvers arrive wrapped in a ResponseSelectApprover, while the cc list is a plain
         * ContactEntity list, so the two success callbacks take different shapes.
         */
        Observable<BaseEntity<ResponseSelectApprover>> getApproverList(String body);
        Observable<BaseEntity<List<ContactEntity>>> getCcList(String body);
    }

    interface Presenter{
        void getApproverList(BaseRequest request);
        void getCcList(BaseRequest request);
    }

    interface View extends BaseView{
        void getApproverListSucc(ResponseSelectApprover approver);
        void getApproverListFail(String error);
        void getCcListSucc(List<ContactEntity> list);
        void getCcListFail(String error);
    }

}
