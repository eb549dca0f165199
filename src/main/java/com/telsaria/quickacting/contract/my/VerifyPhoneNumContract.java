/*
 * Declares checking the bound mobile number. The Presenter takes a RequestVerifyPhoneNum, and the
 * Model returns an Observable of untyped BaseEntity from a String body. The View gets success, or
 * an error code with a message.
 */
package com.telsaria.quickacting.contract.my;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.RequestVerifyPhoneNum;

import io.reactivex.Observable;

public interface VerifyPhoneNumContract {
    interface View extends BaseView {
        void checkBindMobileSucc();

        void checkBindMobileFailed(int errCode, String errMsg);
    }

    interface Presenter {
        void checkBindMobile(RequestVerifyPhoneNum requestVerifyPhoneNum);
    }

    interface Model {
        Observable<BaseEntity> checkBindMobile(String json);
    }
}
