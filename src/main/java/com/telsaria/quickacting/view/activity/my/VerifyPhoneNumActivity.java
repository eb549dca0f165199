/*
 * Checks the user's current mobile number with an SMS code before a new one is bound. initData
 * reads the number from the current user and attaches two presenters. VerificationCodePresenter
 * sends the code with EVENT_CHANGE_MOBILE as its purpose, and VerifyPhoneNumPresenter checks the
 * number and code together. A passed check opens BindNewPhoneNumActivity and closes this screen.
 * startCountdown is static and package-visible, and it takes the button it drives as a parameter.
 */
package com.telsaria.quickacting.view.activity.my;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.login.VerificationCodeContract;
import com.telsaria.quickacting.contract.my.VerifyPhoneNumContract;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;
import com.telsaria.quickacting.entity.my.RequestVerifyPhoneNum;
import com.telsaria.quickacting.presenter.login.VerificationCodePresenter;
import com.telsaria.quickacting.presenter.my.VerifyPhoneNumPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;

/**
 * 更换手机号第一步：用当前手机号收到的验证码验证身份，通过后绑定新手机号
 */
public class VerifyPhoneNumActivity extends BaseActivity<VerifyPhoneNumPresenter> implements VerifyPhoneNumContract.View, VerificationCodeContract.View {

    /**
     * 短信验证码的用途：验证当前手机号
     */
    public static final String EVENT_CHANGE_MOBILE = "changemobile";

    private EditText etCode;
    private TextView btnCode;
    /**
     * Set in initData and sent with both the code request and the check.
     */
    private String mMobile;
    private VerificationCodePresenter mVerificationCodePresenter;

    @Override
    public int setTitle() {
        return R.string.change_phone_num;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_verify_phone_num;
    }

    @Override
    public void initView() {
        etCode = findViewById(R.id.et_code);
        btnCode = findViewById(R.id.btn_code);
        btnCode.setOnClickListener(v -> {
            // Repeat taps are dropped, and the countdown starts only after a code is sent, so
            // after a failed request the button stays usable.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                mVerificationCodePresenter.getVerificationCode(new RequestVerificationCode(mMobile, EVENT_CHANGE_MOBILE));
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            // An empty code after trimming shows a toast and sends no request.
            if (StringUtil.isEmpty(code)) {
                ToastUtils.showLong(R.string.login_please_enter_your_verification_code);
                return;
            }
            mPresenter.checkBindMobile(new RequestVerifyPhoneNum(mMobile, code));
        });
    }

    @Override
    public void initData() {
        mMobile = DApplication.getInstance().getCurrentUser().getMobile();
        ((TextView) findViewById(R.id.tv_phone_num)).setText(mMobile);
        mPresenter = new VerifyPhoneNumPresenter();
        mPresenter.attachView(this);
        mVerificationCodePresenter = new VerificationCodePresenter();
        mVerificationCodePresenter.attachView(this);
    }

    @Override
    public void getVerificationCodeSuccess() {
        ToastUtils.showLong(R.string.login_verification_code_sent);
        startCountdown(btnCode);
    }

    @Override
    public void getVerificationCodeError(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void checkBindMobileSucc() {
        startActivity(BindNewPhoneNumActivity.class);
        // Finished so that going back from the next screen does not return here.
        finish();
    }

    @Override
    public void checkBindMobileFailed(int errCode, String errMsg) {
        ToastUtils.showLong(errMsg);
    }

    /**
     * 验证码按钮倒计时 60 秒，期间不可点
     */
    static void startCountdown(TextView btnCode) {
        btnCode.setEnabled(false);
        // Runs 60000 ms in 1000 ms steps, and the button stays disabled until onFinish restores
        // it.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down; for example, 45200 ms left shows 45S.
                btnCode.setText((millisUntilFinished / 1000) + "S");
            }

            @Override
            public void onFinish() {
                btnCode.setEnabled(true);
                // Back to its normal label, so another code can be requested.
                btnCode.setText(R.string.login_get_verification_code);
            }
        }.start();
    }
}
