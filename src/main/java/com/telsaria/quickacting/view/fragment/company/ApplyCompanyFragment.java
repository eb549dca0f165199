/*
 * Collects a real name and an optional reason for an application to join the company found in the
 * host activity's intent under "company". The phone field is filled from the current user and
 * locked. One TextWatcher reruns verify silently on every edit of the phone or name field, so the
 * submit button's enabled state follows the input. On submit, verify runs again with toasts, then
 * the presenter sends an "apply" request. Its callbacks show the result and, for apply outcomes,
 * switch the ApplyCompanyActivity page.
 */
package com.telsaria.quickacting.view.fragment.company;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.company.ApplyCompanyContract;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestApplyCompany;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.presenter.company.ApplyCompanyPresenter;
import com.telsaria.quickacting.utils.KeyboardUtils;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.company.ApplyCompanyActivity;

public class ApplyCompanyFragment extends BaseFragment<ApplyCompanyPresenter> implements ApplyCompanyContract.View {


    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_reason)
    EditText etReason;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created and attached in initData; onViewClicked needs it set before any click reaches the
     * presenter call.
     */
    private ApplyCompanyPresenter mPresenter;

    private UserEntity mUserEntity;

    private CompanyEntity mEntity;

    @Override
    public int getContextView() {
        return R.layout.fragment_apply_company;
    }


    @Override
    public void initView(View view) {
        etPhone.addTextChangedListener(mTextWatcher);
        etRealName.addTextChangedListener(mTextWatcher);

    }

    @Override
    public void initData() {
        mUserEntity = DApplication.getInstance().getCurrentUser();
        // The intent must carry a CompanyEntity under "company"; a missing extra leaves mEntity
        // null and the next line throws.
        mEntity = getActivity().getIntent().getParcelableExtra("company");
        tvCompanyName.setText(mEntity.getCompanyName());

        mPresenter = new ApplyCompanyPresenter();
        mPresenter.attachView(this);

        // If the watcher is already attached, this setText fires verify(false), which disables
        // submit until a valid name is typed.
        etPhone.setText(mUserEntity.getMobile());
        etPhone.setEnabled(false);
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        // A tap that NoDoubleClickUtils reports as a repeat is dropped before any validation or
        // request.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (verify(true)) {
            // This check guards only the request; a null entity would already have failed in
            // initData.
            if (mEntity != null) {
                // The company id becomes a string by concatenation, so 42 is sent as "42". The
                // reason may be empty because verify never checks it.
                mPresenter.applyOrCancelCompany(new RequestApplyCompany(mEntity.getCompanyId() + "", "apply",
                        etReason.getText().toString(), etRealName.getText().toString(), mEntity.getApplyId()));
            }
        }

    }


    //校验输入：按需弹出提示，并更新提交按钮的可用状态
    private boolean verify(boolean showToast) {
        // The phone is checked first, then the name, and each failure overwrites msg. If both
        // fail, only the name message is shown.
        boolean result = true;
        int msg = 0;
        //手机号
        String account = etPhone.getText().toString();
        if (account.equals("")) {
            msg = R.string.login_please_enter_your_mobile_phone_number;
            result = false;
        } else {
            // The phone passes only if RegexUtils.isMobileExact accepts it and it is exactly 11
            // characters. A 10-digit number fails and sets the wrong-number message.
            if (RegexUtils.isMobileExact(account) && account.length() == 11) {

            } else {
                msg = R.string.login_the_number_you_entered_is_wrong;
                result = false;
            }
        }
        //实际姓名
        String realName = etRealName.getText().toString();

        if (!realName.equals("")) {
            // Non-empty names of 1 to 50 characters pass, and 51 or more fail. Length counts
            // UTF-16 chars, not visible characters.
            if (realName.length() >= 1 && realName.length() <= 50) {

            } else {
                msg = R.string.company_real_name_is_wrong;
                result = false;
            }
        } else {
            msg = R.string.company_please_fill_in_the_real_name;
            result = false;
        }

        // A msg of 0 means every check passed, so no toast appears even when showToast is true.
        if (showToast && msg != 0) {
            ToastUtils.showLong(msg);
        }

        // The button state is updated on every call, including the silent ones from the
        // TextWatcher.
        if (result) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
        return result;

    }

    /**
     * Only afterTextChanged acts: it revalidates without toasts after each change to either
     * watched field.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            verify(false);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is raised on the name field each time the fragment resumes, and onPause
        // hides it again.
        KeyboardUtils.showSoftInput(DApplication.getInstance(),etRealName);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(DApplication.getInstance(),etRealName);
    }

    @Override
    public void applyCompanySucc() {
        // The cast assumes the host is ApplyCompanyActivity. A successful apply moves it to page
        // 3.
        ToastUtils.showLong("申请成功");
        ((ApplyCompanyActivity)getActivity()).changePage(3);
    }

    @Override
    public void applyCompanyError(String message) {
        // After showing the server message, an apply error moves the host to page 4.
        ToastUtils.showLong(message);
        ((ApplyCompanyActivity)getActivity()).changePage(4);

    }

    @Override
    public void cancelApplySucc() {
        // A cancel result here only shows a toast and leaves the page unchanged.
        ToastUtils.showLong("取消成功");
    }

    @Override
    public void cancelApplyError(String message) {
        ToastUtils.showLong(message);
    }
}
