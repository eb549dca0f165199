/*
 * Declares token login. The Presenter takes a plain BaseRequest, and the Model returns an
 * Observable of BaseEntity wrapping UserEntity from a String body. The View learns of success, of
 * failure with a code, or that it should jump to the create-or-join screen.
 */
package com.telsaria.quickacting.contract.login;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.UserEntity;

import io.reactivex.Observable;

public interface TokenContract {

    interface View extends BaseView {

        void tokenLoginSucc();

        void jumpCreateOrJoinActivity();

        void tokenLoginFailed(int code, String msg);
    }

    interface Presenter {
        void tokenLogin(BaseRequest baseRequest);

    }

    interface Model {
        Observable<BaseEntity<UserEntity>> tokenLogin(String json);

    }
}
