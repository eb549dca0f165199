/*
 * Declares the user-info screen. The Presenter loads user info and updates the head portrait, and
 * the Model returns Observables of BaseEntity from String bodies, typed as UserInfoEntity only for
 * the load. The View shows the info or gets success and failure calls.
 */
package com.telsaria.quickacting.contract.my;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.my.RequestUpdateHeadPortrait;
import com.telsaria.quickacting.entity.my.RequestUserInfo;
import com.telsaria.quickacting.entity.my.UserInfoEntity;

import io.reactivex.Observable;

public class UserInfoContract {

    public interface View extends BaseView {
        void showUserInfo(UserInfoEntity userInfoEntity);

        void getUserInfoFailed(String msg);

        void updateHeadPortraitSucc();

        void updateHeadPortraitFailed(String msg);
    }

    public interface Presenter {

        void getUserInfo(RequestUserInfo requestUserInfo);

        void updateHeadPortrait(RequestUpdateHeadPortrait requestUpdateHeadPortrait);
    }

    public interface Model {
        Observable<BaseEntity<UserInfoEntity>> getUserInfo(String json);

        Observable<BaseEntity> updateHeadPortrait(String json);
    }

}
