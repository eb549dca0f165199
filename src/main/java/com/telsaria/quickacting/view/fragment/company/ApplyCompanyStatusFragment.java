/*
 * Shows the state of a company application, read from the CompanyEntity in the host activity's
 * intent under "company". initData chooses the icon, texts and button label from the entity's
 * status. onViewClicked branches on that same status: status 3 sends a "cancel" request through
 * the presenter, and any other status returns ApplyCompanyActivity to page 0 so the user can apply
 * again. Presenter callbacks show the results, and a successful cancel closes the activity.
 * mPresenter is the field inherited from BaseFragment.
 */
package com.telsaria.quickacting.view.fragment.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseFragment;
import com.telsaria.quickacting.contract.company.ApplyCompanyContract;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.RequestApplyCompany;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.presenter.company.ApplyCompanyPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.company.ApplyCompanyActivity;

public class ApplyCompanyStatusFragment extends BaseFragment<ApplyCompanyPresenter> implements ApplyCompanyContract.View {


    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_error_info)
    TextView tvErrorInfo;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    private UserEntity mUserEntity;

    private CompanyEntity mEntity;

    @Override
    public int getContextView() {
        return R.layout.fragment_apply_company_status;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        mPresenter = new ApplyCompanyPresenter();
        mPresenter.attachView(this);

        mUserEntity = DApplication.getInstance().getCurrentUser();
        // A missing "company" extra leaves mEntity null, and the next line throws.
        mEntity = getActivity().getIntent().getParcelableExtra("company");
        tvCompanyName.setText(mEntity.getCompanyName());
        //状态为 3 时表示审核中，其余按审核失败显示
        if (mEntity.getStatus()!= 3){
            // For example, status 2 takes this branch: the rejection reason from getApprovecontent
            // is shown along with the failure icon and the reapply label.
            tvErrorInfo.setVisibility(View.VISIBLE);
            tvErrorInfo.setText(String.format("审核失败原因：%s",mEntity.getApprovecontent()));
            ivIcon.setImageResource(R.mipmap.img_apply_company_audit_failure);
            tvExplain.setText("审核失败");
            btnSubmit.setText("再次申请");
        }else {
            // Hides the reason line, whatever visibility the layout gave it.
            tvErrorInfo.setVisibility(View.GONE);
            ivIcon.setImageResource(R.mipmap.img_apply_company_in_the_audit);
            tvExplain.setText("审核中");
            btnSubmit.setText("取消申请");
        }
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The status is checked again at click time, so the action always matches the label set in
        // initData.
        if (mEntity.getStatus() != 3) {
            ((ApplyCompanyActivity) getActivity()).changePage(0);
        }else {
            // A cancel sends an empty reason, the current user's name as the real name, and the
            // entity's apply id.
            mPresenter.applyOrCancelCompany(new RequestApplyCompany(mEntity.getCompanyId() + "", "cancel", "",
                    mUserEntity.getName(), mEntity.getApplyId()));
        }

    }

    @Override
    public void applyCompanySucc() {
        // Apply callbacks behave as in ApplyCompanyFragment, moving the host to page 3 on success
        // or page 4 on error.
        ToastUtils.showLong("申请成功");
        ((ApplyCompanyActivity)getActivity()).changePage(3);
    }

    @Override
    public void applyCompanyError(String message) {
        ToastUtils.showLong(message);
        ((ApplyCompanyActivity)getActivity()).changePage(4);
    }

    @Override
    public void cancelApplySucc() {
        ToastUtils.showLong("取消成功");
        // A successful cancel finishes the host activity, which leaves the status screen.
        getActivity().finish();
    }

    @Override
    public void cancelApplyError(String message) {
        // A failed cancel only shows the message, so the button stays usable for another try.
        ToastUtils.showLong(message);
    }
}
