/*
 * Declares a verification-code request. The Presenter takes a RequestVerificationCode, and the
 * Model returns an Observable of an untyped BaseEntity. The View gets a success call or an error
 * message.
 */
package com.telsaria.quickacting.contract.login;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;

import io.reactivex.Observable;

public interface VerificationCodeContract {

    interface View extends BaseView {
        void getVerificationCodeSuccess();

        void getVerificationCodeError(String msg);
    }

    interface Presenter {
        void getVerificationCode(RequestVerificationCode code);
    }

    interface Model {
        Observable<BaseEntity> getVerificationCode(String json);
    }

}
