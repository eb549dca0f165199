/*
 * Declares WeChat binding. The Presenter binds from a RequestBindWechat, and unbinds or queries
 * binding status from a plain BaseRequest. The Model returns Observables that are typed only for
 * the status query. The View has one success callback per operation, plus shared onError and
 * onFail that each take a code and a message.
 */
package com.telsaria.quickacting.contract.my;

import com.telsaria.quickacting.base.BaseView;
import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.my.RequestBindWechat;
import com.telsaria.quickacting.entity.my.ResponseIsBindWechat;

import io.reactivex.Observable;

public interface BindWechatContract {
    interface View extends BaseView {

        void bindWechatSucc();

        void unBindWechatSucc();

        void isBindWechatSucc(ResponseIsBindWechat isBindWechat);

        void onError(int code, String msg);

        void onFail(int code, String msg);
    }

    interface Presenter {

        void bindWechat(RequestBindWechat requestBindWechat);

        void unBindWechat(BaseRequest baseRequest);

        void isBindWechat(BaseRequest baseRequest);

    }

    interface Model {

        Observable<BaseEntity> bindWechat(String json);

        Observable<BaseEntity> unBindWechat(String json);

        Observable<BaseEntity<ResponseIsBindWechat>> isBindWechat(String json);

    }


}
