/*
 * Declares binding a new phone number. The Presenter takes a RequestBindNewPhoneNum, and the Model
 * returns an Observable of untyped BaseEntity from a String body. The View receives success, or an
 * error code with a message.
 */
package com.telsaria.quickacting.contract.my;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.RequestBindNewPhoneNum;

import io.reactivex.Observable;

public interface BindNewPhoneNumContract {
    interface View extends BaseView {
        void bindNewPhoneNumSucc();

        void bindNewPhoneNumFailed(int errCode, String errMsg);
    }

    interface Presenter {
        void bindNewPhoneNum(RequestBindNewPhoneNum bindNewPhoneNum);
    }

    interface Model {
        Observable<BaseEntity> bindNewPhoneNum(String json);
    }
}
