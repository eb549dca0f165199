/*
 * Collects an optional reason for one of three actions on an approval, chosen by the type extra,
 * and submits it through the presenter when the right title button is tapped. initData reads the
 * type, the record id and the operator id, sets the title and hint for the type, and attaches the
 * presenter, which a click needs. The presenter reports back through one success callback per
 * action, each of which closes the screen, or through fail, which keeps it open.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.ApprovalReasonContract;
import com.telsaria.quickacting.entity.workbench.RequestApprovalReason;
import com.telsaria.quickacting.presenter.workbench.ApprovalReasonPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;

/**
 * 驳回、撤回、转交
 */

public class ApprovalReasonActivity extends BaseActivity<ApprovalReasonPresenter> implements ApprovalReasonContract.View {
    /**
     * Keys of the intent extras read in initData.
     */
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_DATA_ID = "data_id";
    public static final String PARAM_OPERTOR_ID = "opertor_id";

    /**
     * Values of PARAM_TYPE; each one picks the title, the hint and the presenter call.
     */
    public static final int TYPE_TURN_DOWN = 1;
    public static final int TYPE_TRANSFER = 2;

    public static final int TYPE_WITHDRAW = 3;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.et_reason)
    EditText etReason;
    private String mDataId;
    private String mOpertorId;
    private int mType;

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_approval_reason;
    }

    @Override
    public void initView() {
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText(R.string.confirm);
    }

    @Override
    public void initData() {
        // getExtras is null when the starting intent has no extras, so callers must supply them.
        Bundle extras = getIntent().getExtras();
        mType = extras.getInt(PARAM_TYPE);
        mDataId = extras.getString(PARAM_DATA_ID);
        mOpertorId = extras.getString(PARAM_OPERTOR_ID);
        // An unknown type keeps the layout's title and hint, and a click then sends nothing.
        switch (mType) {
            case TYPE_TURN_DOWN:
                tvTitle.setText("驳回原因");
                etReason.setHint("请输入驳回原因（非必填）");
                break;
            case TYPE_TRANSFER:
                tvTitle.setText("转交");
                etReason.setHint("请输入转交原因（非必填）");
                break;
            case TYPE_WITHDRAW:
                tvTitle.setText("撤回原因");
                etReason.setHint("请输入撤回原因（非必填）");
                break;
        }
        mPresenter = new ApprovalReasonPresenter();
        mPresenter.attachView(this);
    }

    @OnClick(R.id.btn_title_right)
    public void onViewClicked() {
        // A quick repeat tap is dropped here, on top of the binding's debounced listener, so a
        // request is not sent twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (mType) {
            case TYPE_TURN_DOWN:
                // The reason may be an empty string. Only the transfer request also carries the
                // operator id.
                mPresenter.turnDownApproval(new RequestApprovalReason(mDataId, etReason.getText().toString()));
                break;
            case TYPE_TRANSFER:
                mPresenter.transferApproval(new RequestApprovalReason(mDataId, etReason.getText().toString(), mOpertorId));
                break;
            case TYPE_WITHDRAW:
                mPresenter.withdrawApproval(new RequestApprovalReason(mDataId, etReason.getText().toString()));
                break;
            default:
                break;
        }
    }

    @Override
    public void withdrawApprovalSucc() {
        ToastUtils.showLong("撤回成功");
        finish();
    }

    @Override
    public void turnDownApprovalSucc() {
        ToastUtils.showLong("驳回成功");
        finish();
    }

    @Override
    public void transferApprovalSucc() {
        ToastUtils.showLong("转交成功");
        finish();
    }

    @Override
    public void fail(String errorMsg) {
        // The screen stays open, so the user can edit the reason and tap again.
        ToastUtils.showLong(errorMsg);
    }
}
