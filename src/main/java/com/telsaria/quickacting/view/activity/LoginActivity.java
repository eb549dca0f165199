package com.telsaria.quickacting.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.im.model.Resource;
import cn.rongcloud.im.model.Status;
import cn.rongcloud.im.viewmodel.LoginViewModel;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.RegexUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.login.LoginContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.BindPhoneNumActivity;
import com.telsaria.quickacting.entity.login.RequestLogin;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.presenter.login.LoginPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * 登录
 * 输入手机号 -》 发送验证码 -》 登录 -》 登录成功后登录融云
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_code)
    TextView btnCode;

    /**
     * The handler holds the activity only weakly, so pending countdown messages do not keep a
     * destroyed screen alive. onDestroy also clears them.
     */
    private MyHandler mHandler = new MyHandler(this);
    private UMShareAPI mShareAPI;//第三方登录

    private static class MyHandler extends Handler {
        WeakReference<LoginActivity> mWeakReference;

        MyHandler(LoginActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final LoginActivity activity = mWeakReference.get();
            // arg1 is the number of seconds left. Each message shows it and schedules the next
            // one; at 0 the code button is re-enabled.
            if (msg.what == 1) {
                if (msg.arg1 > 0) {
                    activity.btnCode.setText(msg.arg1 + "S");
                    activity.startCountdown(msg.arg1);
                } else {
                    activity.btnCode.setEnabled(true);
                    activity.btnCode.setText(activity.getString(R.string.login_get_verification_code));
                }
            }
        }
    }

    /**
     * Both fields share this watcher. The login button is enabled only while both values pass
     * their checks; no toast is shown during typing.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();
            if (checkPhoneNum(phone, false) && checkVerificationCode(code, false)) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getContextView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        etPhone.addTextChangedListener(mTextWatcher);
        etCode.addTextChangedListener(mTextWatcher);

    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    public int setTitle() {
        return 0;
    }

    private void wchatLogin() {
        if (!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showLong("请先安装微信客户端");
        } else {
            mPresenter.wchatLogin(mShareAPI, this);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showLong("无法连接到服务器，请检查网络");
    }

    @Override
    public void loginSucc(UserEntity data) {
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        // Loading states are ignored. Both success and failure continue to the main screen.
        loginViewModel.getLoginResult().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource.status == Status.SUCCESS) {
                    jumpMain();
                } else if (stringResource.status == Status.LOADING) {

                } else {
                    jumpMain();
                }
            }
        });
        loginViewModel.login("86", data.getMobile(), "1");
    }

    private LoadingDailog loadingDailog;
    private LoginViewModel loginViewModel;

    private void jumpMain() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void jumpCreateOrJoinActivity() {
        startActivity(CreateOrJoinActivity.class);
        finish();
    }

    @Override
    public void loginFail(int code, String msg, final RequestLogin requestLogin) {
        // A 403 sends the original request to the phone-binding screen, as a Serializable under
        // the key "RequestLogin".
        if (code == 403) {
            if (requestLogin == null) {
                ToastUtils.showLong("403 request null");
                return;
            }
            Bundle arg = new Bundle();
            arg.putSerializable("RequestLogin", requestLogin);
            startActivity(BindPhoneNumActivity.class, arg);
            finish();
        } else {
            ToastUtils.showLong(msg);
        }
    }

    @Override
    public void getVerificationCodeSucc() {
        ToastUtils.showLong(R.string.login_verification_code_sent);
        // The first message is sent after one second and carries 59, so the label goes "60S", then
        // "59S", and so on down to 0.
        startCountdown(60);
        btnCode.setText("60S");
        btnCode.setEnabled(false);
    }

    @Override
    public void getVerificationCodeFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @OnClick({R.id.btn_code, R.id.btn_login, R.id.iv_wx_login})
    public void onClick(View view) {

        // One guard covers all three buttons, so a quick second tap on any of them is ignored.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_code:
                String phone = etPhone.getText().toString();
                if (checkPhoneNum(phone, true)) {
                    mPresenter.getVerificationCode(new RequestVerificationCode(phone, "mobilelogin"));
                }
                break;
            case R.id.btn_login:
                String tel = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (checkPhoneNum(tel, true) && checkVerificationCode(code, true)) {
                    login(tel, code);
                }
                break;
            case R.id.iv_wx_login:
                wchatLogin();
                break;
            default:
                break;
        }
    }

    private void login(String phone, String code) {
        BaseRequest mBaseRequest = new BaseRequest();
        RequestLogin requestLogin = new RequestLogin(phone, code);
        mBaseRequest.setData(requestLogin);
        mPresenter.login(mBaseRequest);
    }

    /**
     * 正则表达式  手机号
     */
    private boolean checkPhoneNum(String phoneNum, boolean isShowToast) {
        int msgCode = 0;
        boolean check = true;
        if (phoneNum.equals("")) {
            msgCode = R.string.login_please_enter_your_mobile_phone_number;
            check = false;
        } else if (!RegexUtils.isMobileExact(phoneNum) || phoneNum.length() != 11) {
            msgCode = R.string.login_the_number_you_entered_is_wrong;
            check = false;
        }
        if (isShowToast && msgCode != 0) {
            ToastUtils.showLong(msgCode);
        }
        return check;
    }

    /**
     * 校验验证码长度
     */
    private boolean checkVerificationCode(String verificationCode, boolean isShowToast) {
        int msgCode = 0;
        boolean check = true;
        if (verificationCode.equals("")) {
            msgCode = R.string.login_please_enter_your_verification_code;
            check = false;
        } else if (verificationCode.length() < 4 || verificationCode.length() > 6) {
            msgCode = R.string.login_the_verification_code_you_entered_is_wrong;
            check = false;
        }

        if (isShowToast && msgCode != 0) {
            ToastUtils.showLong(msgCode);
        }
        return check;
    }

    /**
     * 开始计时
     */
    private void startCountdown(int seconds) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = seconds - 1;
        mHandler.sendMessageDelayed(message, 1 * 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party login results come back through this callback and must be forwarded to
        // UMShareAPI.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain so that no message reaches the views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mShareAPI.release();
    }
}
