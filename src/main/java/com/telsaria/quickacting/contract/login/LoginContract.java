/*
 * Declares the login roles. The Presenter handles login from a BaseRequest wrapping RequestLogin,
 * verification-code requests, and a login through UMShareAPI with an Activity. The Model returns
 * RxJava Observables for the network calls and has saveData, which takes a Context and a
 * UserEntity.
 */
package com.telsaria.quickacting.contract.login;

import android.app.Activity;
import android.content.Context;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.RequestLogin;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;

public interface LoginContract {

    interface View extends BaseView {
        void loginSucc(UserEntity userEntity);

        /**
         * Passes back the RequestLogin that failed alongside the error code, so the View can act
         * on that same request.
         */
        void loginFail(int code, String msg, RequestLogin requestLogin);

        void onError(Throwable e);

        void getVerificationCodeSucc();

        void getVerificationCodeFail(String msg);

        void jumpCreateOrJoinActivity();
    }

    interface Presenter {
        void login(BaseRequest<RequestLogin> baseRequest);

        void getVerificationCode(RequestVerificationCode code);

        void wchatLogin(final UMShareAPI api, Activity activity);
    }

    interface Model {
        Observable<BaseEntity<UserEntity>> login(String json);

        void saveData(Context context, UserEntity userEntity);

        Observable<BaseEntity> getVerificationCode(String json);
    }

}
