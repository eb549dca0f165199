/*
 * Handles sign-in for the login screen: requesting a verification code, and logging in either with
 * a ready request or through WeChat authorization. The WeChat path builds a login request from the
 * returned profile and passes it to the same login method. Network calls go through the model on
 * an IO thread and are handled on the main thread under the view's auto-dispose binding. A
 * successful login stores the token in the application, routes the view by whether the user has a
 * company, saves the user to the local database, and writes the fast clock-in times and the voice
 * reminder setting to shared preferences.
 */
package com.telsaria.quickacting.presenter.login;

import android.app.Activity;
import android.text.TextUtils;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.login.LoginContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.RequestLogin;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.workbench.FastClockEntity;
import com.telsaria.quickacting.model.login.LoginModel;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Held as the contract's Model interface, so this presenter only relies on the calls the
     * contract declares.
     */
    private LoginContract.Model mModel = new LoginModel();

    @Override
    public void getVerificationCode(RequestVerificationCode request) {
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.getVerificationCode(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())   // 在子线程中进行 IO 操作
                    .observeOn(AndroidSchedulers.mainThread()) //回到主线程去处理请求结果
                    .as(mView.bindAutoDispose())  //  增加 autoDispose 操作符
                    .subscribe(entity -> {
                        mView.hideLoading();
                        if (null != entity) {
                            if (HttpConstant.REQUEST_SUCCESS_CODE == entity.code) {
                                mView.getVerificationCodeSucc();
                            } else {
                                mView.getVerificationCodeFail(entity.msg);
                            }
                        }
                    }, e -> {
                        LogUtils.e(TAG, null != e ? e.getMessage() : "getVerificationCode error");
                        mView.getVerificationCodeFail("验证码获取失败");
                        mView.hideLoading();
                    });
        }
    }

    @Override
    public void wchatLogin(UMShareAPI umShareAPI, Activity activity) {
        UMShareConfig umShareConfig = new UMShareConfig();
        //每次都是有从微信重新获取授权
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(umShareConfig);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                LogUtils.i(TAG, "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                LogUtils.i(TAG, "========map==" + map.toString());
                // A missing or empty openid ends the flow with a -1 failure. Nickname and avatar
                // instead fall back to empty strings, so missing profile fields do not block
                // login.
                String openId = map.get("openid");
                if (TextUtils.isEmpty(openId)) {
                    mView.loginFail(-1, "微信登录失败", null);
                    return;
                }
                String nickName = TextUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name");
                String avatar = TextUtils.isEmpty(map.get("iconurl")) ? "" : map.get("iconurl");
                // The openid and a userinfo object holding avatar and nickname become the data of
                // a BaseRequest, which is handed to login below.
                BaseRequest request = new BaseRequest()
                        .setData(new RequestLogin(openId, new RequestLogin.UserinfoBean(avatar, nickName)));

                login(request);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                LogUtils.i(TAG, t.getMessage());
                t.printStackTrace();
                mView.loginFail(-1, "微信登录失败", null);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                LogUtils.i(TAG, "onCancel");
            }
        });
    }

    @Override
    public void login(BaseRequest<RequestLogin> request) {
        if (isViewAttached() && null != request) {
            mView.showLoading();
            mModel.login(StringUtil.objToJson(request))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(mView.bindAutoDispose())// 增加 autoDispose 操作符
                    .subscribe((entity) -> {
                        // The token is saved before the view is routed, so it is stored by the
                        // time the next screen is opened.
                        if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                            DApplication.getInstance().saveToken(entity.data.getToken());
                            // An empty company id sends the view to create or join a company,
                            // otherwise loginSucc receives the user; the persistence steps below
                            // run in both cases.
                            if (TextUtils.isEmpty(entity.data.getCompanyId())) {
                                mView.jumpCreateOrJoinActivity();
                            } else {
                                mView.loginSucc(entity.data);
                            }
                            UserEntity userEntity = entity.data;
                            // Called on the user entity before it is written to the local
                            // database.
                            userEntity.companyBeanToThisObj();
                            DBService.getInstance(DApplication.getInstance()).saveUser(userEntity);

                            FastClockEntity fastClockBean = entity.data.getFastClockBean();
                            // The fast clock settings are stored under fixed preference keys,
                            // which must match wherever the settings are read back; TokenPresenter
                            // writes the same keys.
                            SharedPreferencesUtil.saveData(DApplication.getInstance(), "SP_FAST_CLOCK", fastClockBean.getFastSign());
                            SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_IN_START_TIME", fastClockBean.getSignStarttime());
                            SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_IN_END_TIME", fastClockBean.getSignEndtime());
                            SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_OUT_START_TIME", fastClockBean.getLeaveStarttime());
                            SharedPreferencesUtil.saveData(DApplication.getInstance(), "FAST_CLOCK_OUT_END_TIME", fastClockBean.getLeaveEndtime());
                            SharedPreferencesUtil.saveData(DApplication.getInstance(), "SP_VOICE_REMINDER", userEntity.getReminder());
                        } else {
                            // A non-success reply passes the server code, its message and the
                            // original login data back to the view.
                            mView.loginFail(entity.code, entity.msg, request.getData());
                        }
                        // Loading is hidden after the branch, so both success and failure codes
                        // clear it.
                        mView.hideLoading();

                    }, e -> {
                        // Stream errors hand the throwable itself to the view instead of a fixed
                        // message.
                        mView.onError(e);
                        mView.hideLoading();
                    });
        }
    }
}
