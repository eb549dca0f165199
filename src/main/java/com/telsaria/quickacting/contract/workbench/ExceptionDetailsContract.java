/*
 * Declares loading exception details. The Presenter takes a RequestWorkbenchException, and the
 * Model returns an Observable of BaseEntity wrapping ResponseExceptionDetails from a String body.
 * The View gets that response whole or a failure message.
 */
package com.telsaria.quickacting.contract.workbench;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.workbench.RequestWorkbenchException;
import com.telsaria.quickacting.entity.workbench.ResponseExceptionDetails;

import io.reactivex.Observable;

public interface ExceptionDetailsContract {
    interface Presenter {
        void getExceptionDetails(RequestWorkbenchException requestWorkbenchException);
    }

    interface Model {
        Observable<BaseEntity<ResponseExceptionDetails>> getExceptionDetails(String body);
    }

    interface View extends BaseView {
        void getExceptionDetailsSucc(ResponseExceptionDetails responseExceptionDetails);

        void getExceptionDetailsFail(String error);
    }
}
