/*
 * Screen where the user enters a phone number and a verification code to complete a pending login.
 * VerificationCodePresenter requests the code. The RequestLogin passed in the intent is filled
 * with the number and code and sent through LoginPresenter. One shared TextWatcher enables the
 * confirm button only while both fields pass their format checks. After a code is sent, a Handler
 * counts down on the code button one second at a time. A successful login then starts an IM login
 * through LoginViewModel and opens MainActivity once that stops loading, or opens
 * CreateOrJoinActivity when the presenter calls for it.
 */
package com.telsaria.quickacting.entity.login;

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

import com.blankj.utilcode.util.RegexUtils;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.login.LoginContract;
import com.telsaria.quickacting.contract.login.VerificationCodeContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.presenter.login.LoginPresenter;
import com.telsaria.quickacting.presenter.login.VerificationCodePresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.MainActivity;
import com.telsaria.quickacting.view.activity.company.CreateOrJoinActivity;

import java.lang.ref.WeakReference;

/**
 * 绑定手机号码
 */
public class BindPhoneNumActivity extends BaseActivity<LoginPresenter> implements VerificationCodeContract.View, LoginContract.View {

    /**
     * Intent extra key under which the caller passes a Serializable RequestLogin; initData reads
     * it back.
     */
    public static final String PARAM_REQUESTLOGIN = "RequestLogin";

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_code)
    TextView btnCode;

    private UserEntity mUserEntity;
    private VerificationCodePresenter mVerificationCodePresenter; //验证码

    @Override
    public int getContextView() {
        return R.layout.activity_bind_phone_num;
    }

    @Override
    public int setTitle() {
        return R.string.bind_phone_num;
    }

    @Override
    public void initView() {
        etPhoneNum.addTextChangedListener(mTextWatcher);
        etCode.addTextChangedListener(mTextWatcher);
    }

    private RequestLogin requestLogin;

    @Override
    public void initData() {
        mUserEntity = DApplication.getInstance().getCurrentUser();
        // getExtras() is used directly, so the activity must be started with extras; if the key is
        // absent, requestLogin is null and the confirm button does nothing.
        requestLogin = (RequestLogin) getIntent().getExtras().getSerializable(PARAM_REQUESTLOGIN);

        //发送验证码
        mVerificationCodePresenter = new VerificationCodePresenter();
        // Both presenters are created and attached here, so their callbacks arrive at the view
        // methods below.
        mVerificationCodePresenter.attachView(this);
        //登录
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
    }

    private LoginViewModel loginViewModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages, so the one-second chain stops once the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_code})
    public void onViewClicked(View view) {
        // Taps that NoDoubleClickUtils judges to be repeats are ignored, so one press sends one
        // request.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (mPresenter != null && requestLogin != null) {
                    // The typed values overwrite mobile and captcha on the request object from the
                    // intent, which is then wrapped in a BaseRequest for the login call.
                    requestLogin.setMobile(etPhoneNum.getText().toString());
                    requestLogin.setCaptcha(etCode.getText().toString());
                    BaseRequest baseRequest = new BaseRequest().setData(requestLogin);
                    mPresenter.login(baseRequest);
                }
                break;
            case R.id.btn_code:
                if (mVerificationCodePresenter != null) {
                    // Uses the raw text of the phone field with the fixed purpose string
                    // resetmobile; the format checks below only gate the confirm button, not this
                    // one.
                    final RequestVerificationCode requestVerificationCode = new RequestVerificationCode(etPhoneNum.getText().toString(), "resetmobile");
                    mVerificationCodePresenter.getVerificationCode(requestVerificationCode);
                }
                break;
        }
    }

    @Override
    public void getVerificationCodeSuccess() {
        ToastUtils.showLong(R.string.login_verification_code_sent);
        // startCountdown(60) queues 59 one second later, so the label runs 60S, 59S and onward,
        // and the button stays disabled until the count reaches zero.
        startCountdown(60);
        btnCode.setText("60S");
        btnCode.setEnabled(false);
    }

    @Override
    public void getVerificationCodeSucc() {
        ToastUtils.showLong(R.string.login_verification_code_sent);
        startCountdown(60);
        btnCode.setText("60S");
        btnCode.setEnabled(false);
    }

    @Override
    public void getVerificationCodeError(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void getVerificationCodeFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void loginSucc(UserEntity userBean) {
        //融云IM登录
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getLoginResult().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                // Success and failure both lead to MainActivity and only LOADING waits, so a
                // failed IM login does not keep the user on this screen.
                if (stringResource.status == Status.SUCCESS) {
                    jumpMain();
                } else if (stringResource.status == Status.LOADING) {

                } else {
                    jumpMain();
                }
            }
        });
        loginViewModel.login("86", userBean.getMobile(), "1");
    }

    private void jumpMain() {
        // Finishing removes this screen, so Back does not return to it.
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void jumpCreateOrJoinActivity() {
        startActivity(CreateOrJoinActivity.class);
        finish();
    }

    @Override
    public void loginFail(int code, String error, RequestLogin requestLogin) {
        ToastUtils.showLong(error);
    }

    /**
     * 校验手机号码格式
     */
    private boolean checkPhoneNum(String phoneNum, boolean hasMsg) {
        // A msgResId of 0 means no problem was found, so no toast is shown.
        int msgResId = 0;
        boolean success = false;
        if (phoneNum.equals("")) {
            msgResId = R.string.login_please_enter_your_mobile_phone_number;
        } else if (!RegexUtils.isMobileExact(phoneNum) || phoneNum.length() != 11) {
            msgResId = R.string.login_the_number_you_entered_is_wrong;
        } else {
            success = true;
        }
        // The text watcher passes hasMsg as false, so typing never raises a toast.
        if (hasMsg && msgResId != 0)
            ToastUtils.showLong(msgResId);
        return success;
    }

    /**
     * 校验获取的验证码
     */
    private boolean checkVerificationCode(String code, boolean hasMsg) {
        int msgResId = 0;
        boolean success = false;
        if (code.equals("")) {
            msgResId = R.string.login_please_enter_your_verification_code;
        } else if (code.length() < 4 || code.length() > 6) {
            msgResId = R.string.login_the_verification_code_you_entered_is_wrong;
        } else {
            success = true;
        }
        if (hasMsg && msgResId != 0)
            ToastUtils.showLong(msgResId);
        return success;
    }

    /**
     * Shared by both fields; each change re-checks both values, so confirm is enabled only when
     * the number and the code are valid together.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNum = etPhoneNum.getText().toString();
            String verificationCode = etCode.getText().toString();
            if (checkPhoneNum(phoneNum, false) && checkVerificationCode(verificationCode, false)) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Drives the countdown; it is held as a field so onDestroy can clear its queue.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Each message with what 1 carries the seconds left in arg1. While that is above zero it shows
     * the value and schedules the next tick; at zero it re-enables the code button and restores
     * its default label.
     */
    private class MyHandler extends Handler {
        WeakReference<BindPhoneNumActivity> mWeakReference;

        MyHandler(BindPhoneNumActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BindPhoneNumActivity activity = mWeakReference.get();
            if (msg.what == 1) {
                if (msg.arg1 > 0) {
                    activity.btnCode.setText(msg.arg1 + "S");
                    // startCountdown subtracts one, so an arg1 of 5 shows 5S and queues 4.
                    startCountdown(msg.arg1);
                } else {
                    activity.btnCode.setEnabled(true);
                    activity.btnCode.setText(activity.getString(R.string.login_get_verification_code));
                }
            }
        }
    }

    private void startCountdown(int time) {
        // Posts a message with what 1 and arg1 set to time minus one after 1000 ms; the handler
        // calls back here until that value reaches 0.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = time - 1;
        mHandler.sendMessageDelayed(msg, 1000);
    }
}
