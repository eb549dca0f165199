/*
 * Signs the user in again with a stored token. The request is serialized to JSON and sent through
 * the model on an IO thread, and the reply is handled on the main thread under the view's
 * auto-dispose binding. On success the view is routed by whether the user has a company. The user
 * and the fast clock and reminder settings are then saved the same way LoginPresenter saves them
 * after a login. Other codes and stream errors go to tokenLoginFailed with a code and a message.
 */
package com.telsaria.quickacting.presenter.login;

import android.text.TextUtils;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.login.TokenContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.workbench.FastClockEntity;
import com.telsaria.quickacting.model.login.TokenModel;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TokenPresenter extends BasePresenter<TokenContract.View> implements TokenContract.Presenter {

    private TokenModel mModel = new TokenModel();

    @Override
    public void tokenLogin(BaseRequest request) {
        // Skipped when no view is attached or the request is null.
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.tokenLogin(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())//添加 autoDispose 操作符处理
                    .subscribe((result) -> {
                        if(null != result) {
                            if(HttpConstant.REQUEST_SUCCESS_CODE == result.code) {
                                // An empty company id routes to creating or joining a company,
                                // otherwise the view is told the token login succeeded, without
                                // data.
                                if(TextUtils.isEmpty(result.data.getCompanyId())) {
                                    mView.jumpCreateOrJoinActivity();
                                }else {
                                    mView.tokenLoginSucc();
                                }
                                // The user is saved to the local database in both routing
                                // branches.
                                UserEntity userEntity = result.data;
                                userEntity.companyBeanToThisObj();
                                DBService.getInstance(DApplication.getInstance()).saveUser(userEntity);

                                FastClockEntity fastClockBean = result.data.getFastClockBean();
                                // These preference keys are identical to the ones LoginPresenter
                                // writes, so both login paths leave the same stored settings.
                                SharedPreferencesUtil.saveData(DApplication.getInstance(), "SP_FAST_CLOCK", fastClockBean.getFastSign());
                                SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_IN_START_TIME", fastClockBean.getSignStarttime());
                                SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_IN_END_TIME", fastClockBean.getSignEndtime());
                                SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_OUT_START_TIME", fastClockBean.getLeaveStarttime());
                                SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_OUT_END_TIME", fastClockBean.getLeaveEndtime());
                                SharedPreferencesUtil.saveData(DApplication.getInstance(), "SP_VOICE_REMINDER", userEntity.getReminder());
                            }else {
                                // Passes the server's code along with its message so the view can
                                // react to specific codes.
                                mView.tokenLoginFailed(result.code,result.msg);
                            }
                        }
                    }, (throwable) -> {
                        LogUtils.e(TokenPresenter.class.getSimpleName(), null != throwable ? throwable.getMessage() : "tokenLogin error");
                        // Stream errors are reported with code -1 and a fixed network error text;
                        // the throwable's message only reaches the log.
                        mView.tokenLoginFailed(-1,"网络异常");
                    });
        }
    }
}
