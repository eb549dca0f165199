/*
 * Settings screen that shows the current mobile number, the account binding status and a voice
 * reminder switch, and offers logout. SettingPresenter sends reminder changes and the logout
 * request, while BindWechatPresenter queries, binds and unbinds; each result comes back through
 * one of the View callbacks below. The status reply sets mIsBindWechat, which decides what a tap
 * on the binding row does, and each bind or unbind success asks for the status again. A reminder
 * change is stored locally only after the server accepts it, and a failure flips the switch back.
 */
package com.telsaria.quickacting.view.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.SPConstant;
import com.telsaria.quickacting.contract.my.BindWechatContract;
import com.telsaria.quickacting.contract.workbench.SettingContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.LogoutEvent;
import com.telsaria.quickacting.entity.my.ResponseIsBindWechat;
import com.telsaria.quickacting.entity.workbench.RequestVoiceReminder;
import com.telsaria.quickacting.preference.SharedPreferencesUtil;
import com.telsaria.quickacting.presenter.my.BindWechatPresenter;
import com.telsaria.quickacting.presenter.workbench.SettingPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：更换手机号、微信绑定/解绑、打卡语音提醒、用户协议、退出登录
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View, BindWechatContract.View {

    private TextView tvWechat;
    private Switch switchVoice;
    private BindWechatPresenter mBindWechatPresenter;
    private UMShareAPI mShareAPI;
    /**
     * False until the first status reply arrives, so a tap before then starts a bind rather than
     * an unbind.
     */
    private boolean mIsBindWechat;
    /**
     * Sends 1 for on and 0 for off each time the listener fires; mPresenter is read when the
     * switch changes, not when this listener is created.
     */
    private final CompoundButton.OnCheckedChangeListener mOnVoiceChanged = (buttonView, isChecked) ->
            mPresenter.updateVoiceReminder(new RequestVoiceReminder(isChecked ? 1 : 0));

    @Override
    public int setTitle() {
        return R.string.setting;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvWechat = findViewById(R.id.tv_wechat);
        switchVoice = findViewById(R.id.switch_voice);
        findViewById(R.id.v_change_phone).setOnClickListener(v -> startActivity(VerifyPhoneNumActivity.class));
        findViewById(R.id.v_wechat).setOnClickListener(v -> onWechat());
        findViewById(R.id.v_agreement).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(WebViewActivity.PARAM_URL, Constant.USER_AGREEMENT_URL);
            bundle.putString(WebViewActivity.PARAM_WEB_TITLE, getString(R.string.user_agreement));
            startActivity(WebViewActivity.class, bundle);
        });
        // Logout is requested only after the dialog is confirmed; cancel just closes it.
        findViewById(R.id.btn_logout).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.confirm, (dialog, which) -> mPresenter.logout(new BaseRequest<>()))
                .setNegativeButton(R.string.cancel, null)
                .show());
    }

    @Override
    public void initData() {
        UserEntity user = DApplication.getInstance().getCurrentUser();
        // Only a stored value of 1 turns the switch on; 0 or any other value leaves it off.
        switchVoice.setChecked(user.getReminder() == 1);
        // Only a change made by the user is sent; setChecked above runs before the listener is set.
        switchVoice.setOnCheckedChangeListener(mOnVoiceChanged);

        mPresenter = new SettingPresenter();
        mPresenter.attachView(this);
        mShareAPI = UMShareAPI.get(this);
        mBindWechatPresenter = new BindWechatPresenter();
        mBindWechatPresenter.attachView(this);
        // The reply arrives in isBindWechatSucc, which fills the row label.
        mBindWechatPresenter.isBindWechat(new BaseRequest<>());
    }

    @Override
    protected void onResume() {
        // Reread on every resume, so a number changed in the verify and bind screens shows on
        // return.
        super.onResume();
        ((TextView) findViewById(R.id.tv_phone_num)).setText(DApplication.getInstance().getCurrentUser().getMobile());
    }

    private void onWechat() {
        // Rapid repeat taps are dropped before any dialog or request starts.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (mIsBindWechat) {
            // When already bound, unbinding needs a confirmation first.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.unbind_wechat_confirm)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> mBindWechatPresenter.unBindWechat(new BaseRequest<>()))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else if (!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            // Without the client app installed, no bind is attempted.
            ToastUtils.showLong("请先安装微信客户端");
        } else {
            // Starts authorization through mShareAPI, and its result comes back via
            // onActivityResult.
            mBindWechatPresenter.bindWechat(mShareAPI, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to UMShareAPI so the authorization started in onWechat can
        // complete.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void isBindWechatSucc(ResponseIsBindWechat isBindWechat) {
        // A null reply counts as unbound, and getNickName is read only when bound.
        mIsBindWechat = isBindWechat != null && isBindWechat.isBind();
        tvWechat.setText(mIsBindWechat ? getString(R.string.wechat_bound, isBindWechat.getNickName())
                : getString(R.string.wechat_unbound));
    }

    @Override
    public void bindWechatSucc() {
        ToastUtils.showLong(R.string.bind_wechat_succ);
        // Asks for the status again instead of setting it here, so the label gets the nickname
        // from the server.
        mBindWechatPresenter.isBindWechat(new BaseRequest<>());
    }

    @Override
    public void unBindWechatSucc() {
        ToastUtils.showLong(R.string.unbind_wechat_succ);
        mBindWechatPresenter.isBindWechat(new BaseRequest<>());
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void updateVoiceReminderSucc() {
        // Read from the switch, which still shows the value just sent; for example, turning it on
        // gives 1.
        int reminder = switchVoice.isChecked() ? 1 : 0;
        // An int, as the punch screen reads it.
        SharedPreferencesUtil.saveData(this, SPConstant.SP_VOICE_REMINDER, reminder);
        UserEntity user = DApplication.getInstance().getCurrentUser();
        user.setReminder(reminder);
        // The new value is kept in preferences, in the in-memory user and in the database, so all
        // three agree.
        DBService.getInstance(this).updateUser(user);
    }

    @Override
    public void updateVoiceReminderFail(String error) {
        ToastUtils.showLong(error);
        // Back to the stored state, without sending it again.
        switchVoice.setOnCheckedChangeListener(null);
        // For example, a failed switch to on ends up off again.
        switchVoice.setChecked(!switchVoice.isChecked());
        switchVoice.setOnCheckedChangeListener(mOnVoiceChanged);
    }

    @Override
    public void logoutSucc() {
        // Clears the stored token, then tells EventBus subscribers about the logout before opening
        // the login screen and closing this one.
        DApplication.getInstance().saveToken("");
        EventBus.getDefault().post(new LogoutEvent());
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void logoutFail(String error) {
        ToastUtils.showLong(error);
    }
}
