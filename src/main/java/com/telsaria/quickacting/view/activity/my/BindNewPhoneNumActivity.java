/*
 * Second step of changing the account phone number: the screen sends a code to the new number and
 * then submits the number together with that code. Two presenters share the screen, both attached
 * in initData: BindNewPhoneNumPresenter for the bind request and VerificationCodePresenter for the
 * SMS code. Views come from ButterKnife bindings, and one click handler serves both buttons after
 * a shared debounce and phone-number check. On success, the new number is written into the user
 * from getCurrentUser and saved through DBService before the screen closes.
 */
package com.telsaria.quickacting.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.login.VerificationCodeContract;
import com.telsaria.quickacting.contract.my.BindNewPhoneNumContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.login.RequestVerificationCode;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.RequestBindNewPhoneNum;
import com.telsaria.quickacting.presenter.login.VerificationCodePresenter;
import com.telsaria.quickacting.presenter.my.BindNewPhoneNumPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;

/**
 * 更换手机号第二步：新手机号和它收到的验证码
 */
public class BindNewPhoneNumActivity extends BaseActivity<BindNewPhoneNumPresenter> implements BindNewPhoneNumContract.View, VerificationCodeContract.View {

    /**
     * 短信验证码的用途：绑定新手机号
     */
    public static final String EVENT_RESET_MOBILE = "resetmobile";

    /**
     * These fields are package-visible rather than private because ButterKnife assigns them from
     * outside the class.
     */
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_code)
    TextView btnCode;

    /**
     * A second presenter kept beside mPresenter, since this view implements both contracts.
     */
    private VerificationCodePresenter mVerificationCodePresenter;

    @Override
    public int setTitle() {
        return R.string.bind_new_phone_num;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_bind_new_phone_num;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mPresenter = new BindNewPhoneNumPresenter();
        mPresenter.attachView(this);
        mVerificationCodePresenter = new VerificationCodePresenter();
        mVerificationCodePresenter.attachView(this);
    }

    /**
     * Both buttons land here. The debounce and the number check run before the switch, so both
     * requesting a code and confirming need a valid mobile number.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_code})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        String phoneNum = etPhoneNum.getText().toString().trim();
        // Anything that is not an exact mobile number is rejected, so neither request is sent for
        // a malformed entry.
        if (!RegexUtils.isMobileExact(phoneNum)) {
            ToastUtils.showLong(R.string.login_the_number_you_entered_is_wrong);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_code:
                // Tags the code request with EVENT_RESET_MOBILE as its purpose.
                mVerificationCodePresenter.getVerificationCode(new RequestVerificationCode(phoneNum, EVENT_RESET_MOBILE));
                break;
            case R.id.btn_confirm:
                // The code is checked only on confirm, because requesting a code needs just the
                // number.
                String code = etCode.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtils.showLong(R.string.login_please_enter_your_verification_code);
                    return;
                }
                mPresenter.bindNewPhoneNum(new RequestBindNewPhoneNum(phoneNum, code));
                break;
        }
    }

    @Override
    public void getVerificationCodeSuccess() {
        ToastUtils.showLong(R.string.login_verification_code_sent);
        // Reuses VerifyPhoneNumActivity's countdown on btnCode once the code request succeeds.
        VerifyPhoneNumActivity.startCountdown(btnCode);
    }

    @Override
    public void getVerificationCodeError(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void bindNewPhoneNumSucc() {
        UserEntity user = DApplication.getInstance().getCurrentUser();
        // The number is taken again from the input box and trimmed the same way as when it was
        // submitted.
        user.setMobile(etPhoneNum.getText().toString().trim());
        // Updating the in-memory user and the database together keeps the number shown in the app
        // the same as the stored one.
        DBService.getInstance(this).updateUser(user);
        ToastUtils.showLong(R.string.change_phone_num_succ);
        finish();
    }

    @Override
    public void bindNewPhoneNumFailed(int errCode, String errMsg) {
        ToastUtils.showLong(errMsg);
    }
}
