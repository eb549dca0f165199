/*
 * Handles the user's WeChat binding: checking whether an account is bound, getting WeChat
 * authorization through the Umeng social SDK, sending the bind request and unbinding. The UI
 * starts with bindWechat(UMShareAPI, Activity), which asks the SDK for the WeChat profile. Once an
 * openid arrives, it builds a RequestBindWechat and hands it to the overload that posts it to the
 * server. The three network methods share one pattern: serialize to JSON, call the model on an IO
 * thread, observe on the main thread with disposal bound to the view, then branch on the response
 * code.
 */
package com.telsaria.quickacting.presenter.my;

import android.app.Activity;
import android.text.TextUtils;

import com.telsaria.quickacting.api.HttpConstant;
import com.telsaria.quickacting.base.BasePresenter;
import com.telsaria.quickacting.contract.my.BindWechatContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.my.RequestBindWechat;
import com.telsaria.quickacting.model.my.BindWechatModel;
import com.telsaria.quickacting.utils.LogUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BindWechatPresenter extends BasePresenter<BindWechatContract.View> implements BindWechatContract.Presenter {

    private static final String TAG = BindWechatPresenter.class.getSimpleName();
    private BindWechatModel mModel = new BindWechatModel();

    @Override
    public void isBindWechat(BaseRequest baseRequest) {
        // No request is made and no loader is shown when the view is detached or the request is
        // null.
        if (isViewAttached() && baseRequest != null) {
            mView.showLoading();
            mModel.isBindWechat(StringUtil.objToJson(baseRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // Only the success code passes data to the view. Any other code
                                // sends the server code and message to onFail, and the loader is
                                // hidden after either branch.
                                if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                                    mView.isBindWechatSucc(entity.data);
                                } else {
                                    mView.onFail(entity.code, entity.msg);
                                }
                                mView.hideLoading();
                            }, //成功后的动作
                            e -> {   //异常后的动作
                                // Stream errors go to onError, not onFail, with -1 in place of a
                                // server code.
                                mView.onError(-1, e.getMessage());
                                mView.hideLoading();
                            });
        }
    }

    /**
     * 绑定微信
     */
    public void bindWechat(UMShareAPI mShareAPI, Activity activity) {
        // The config asks the SDK to authorize whenever user info is fetched. It is set on the
        // shared API instance before getPlatformInfo so that this call uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
        // The listener drives the rest of the flow. Only onComplete with a non-empty openid leads
        // to a server request.
        mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.i(TAG, "onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.i(TAG, "========map==" + map.toString());
                //openid必填
                String openId = map.get("openid");
                // A missing or empty openid ends the flow with onFail and a fixed message, and no
                // bind request is built.
                if (TextUtils.isEmpty(openId)) {
                    mView.onFail(-1, "绑定失败");
                    return;
                }
                // Nickname and avatar URL are optional. A null or empty value becomes an empty
                // string, so the request gets "" rather than null for these fields.
                String nickName = TextUtils.isEmpty(map.get("screen_name")) ? "" :
                        map.get("screen_name");
                String headImgUrl = TextUtils.isEmpty(map.get("iconurl")) ? "" :
                        map.get("iconurl");
                RequestBindWechat request = new RequestBindWechat(nickName, openId, headImgUrl);
                // Hands off to the network overload, which shows the loader and posts the request.
                // That overload does nothing if the view has been detached by the time
                // authorization completes.
                BindWechatPresenter.this.bindWechat(request);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Authorization errors are logged and then reported through onError with -1 and a
                // fixed message; the SDK's exception text is not passed to the view.
                LogUtils.i(TAG, throwable.getMessage());
                throwable.printStackTrace();
                mView.onError(-1, "绑定登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // Cancellation only logs. The view gets no callback, and no loader or error state
                // is touched.
                LogUtils.i(TAG, "onCancel");
            }
        });
    }

    @Override
    public void bindWechat(RequestBindWechat requestBindWechat) {
        // Same guard as the other requests: a detached view or a null request sends nothing.
        if (isViewAttached() && requestBindWechat != null) {
            mView.showLoading();
            mModel.bindWechat(StringUtil.objToJson(requestBindWechat))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // A success code calls bindWechatSucc with no data. Other codes go
                                // to onFail, and the loader is hidden afterwards in both cases.
                                if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                                    mView.bindWechatSucc();
                                } else {
                                    mView.onFail(entity.code, entity.msg);
                                }
                                mView.hideLoading();
                            }, //成功后的动作
                            e -> {   //异常后的动作
                                mView.onError(-1, e.getMessage());
                                mView.hideLoading();
                            });
        }
    }

    @Override
    public void unBindWechat(BaseRequest baseRequest) {
        // Unbinding uses the same base request type as the bound-status query, serialized to JSON,
        // and is skipped when there is no view or the request is null.
        if (isViewAttached() && baseRequest != null) {
            mView.showLoading();
            mModel.unBindWechat(StringUtil.objToJson(baseRequest))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程显示结果
                    .as(mView.bindAutoDispose())
                    .subscribe(entity -> {
                                // Success calls unBindWechatSucc; other codes report the server
                                // code and message through onFail.
                                if (entity.code == HttpConstant.REQUEST_SUCCESS_CODE) {
                                    mView.unBindWechatSucc();
                                } else {
                                    mView.onFail(entity.code, entity.msg);
                                }
                                mView.hideLoading();
                            }, //成功后的动作
                            e -> {   //异常后的动作
                                // Transport failures are reported as code -1 through onError, then
                                // the loader is hidden.
                                mView.onError(-1, e.getMessage());
                                mView.hideLoading();
                            });
        }
    }
}
