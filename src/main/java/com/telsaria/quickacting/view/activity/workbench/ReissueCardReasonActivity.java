/*
 * One screen carries out three actions on a record: turn-down, transfer and withdraw, chosen by
 * the PARAM_TYPE extra. initData reads the type, data id and optional operator id, sets the
 * matching title and hint, and attaches the presenter. The confirm button in the title bar sends
 * the data id and the typed reason to the presenter method for that type; transfer also sends the
 * operator id. Each success callback shows a toast and closes the screen, while every failure goes
 * to fail and leaves the screen open.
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
import com.telsaria.quickacting.contract.workbench.ReissueCardReasonContract;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardReason;
import com.telsaria.quickacting.presenter.workbench.ReissueCardReasonPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.ToastUtils;

/**
 * <p>功能描述：补卡的操作(撤回/转交/驳回)</p>
 */
public class ReissueCardReasonActivity extends BaseActivity<ReissueCardReasonPresenter> implements ReissueCardReasonContract.View {

    /**
     * Values the caller puts under PARAM_TYPE; they select both the title and hint and the request
     * that is sent.
     */
    public static final int TYPE_TURN_DOWN = 1;
    public static final int TYPE_TRANSFER = 2;
    public static final int TYPE_WITHDRAW = 3;

    public static final String PARAM_TYPE = "type";
    public static final String PARAM_DATA_ID = "data_id";
    /**
     * Only transfer callers set this key.
     */
    public static final String PARAM_OPERTOR_ID = "opertor_id";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.et_reason)
    EditText etReason;


    private int mType;
    private String mDataId;
    private String mOpertorId;

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_reissue_card_reason;
    }

    @Override
    public void initView() {
        // The confirm button lives in the title bar and is hidden unless shown here.
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText(R.string.confirm);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the extra is absent, which matches no case, so the default title
        // and hint remain and confirm does nothing.
        mType = bundle.getInt(PARAM_TYPE);
        mDataId = bundle.getString(PARAM_DATA_ID);
        // Null for turn-down and withdraw, because their callers do not put this key.
        mOpertorId = bundle.getString(PARAM_OPERTOR_ID);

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
            default:
                break;
        }

        mPresenter = new ReissueCardReasonPresenter();
        mPresenter.attachView(this);
    }


    @OnClick({R.id.btn_title_right})
    public void onViewClicked() {
        // A tap that NoDoubleClickUtils reports as a double click is dropped, so no request is
        // sent twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (mType) {
            case TYPE_TURN_DOWN:
                turnDown();
                break;
            case TYPE_TRANSFER:
                transfer();
                break;
            case TYPE_WITHDRAW:
                withdraw();
                break;
            default:
                break;
        }
    }

    /**
     * 撤回
     */
    private void withdraw() {
        // An empty reason is still sent; the hints mark the field as optional.
        mPresenter.withdrawReissueCard(new RequestReissueCardReason(mDataId, etReason.getText().toString()));

    }


    @Override
    public void withdrawReissueCardSucc() {
        ToastUtils.showLong("撤回成功");
        finish();
    }

    @Override
    public void turnDownReissueCardSucc() {
        ToastUtils.showLong("驳回成功");
        finish();
    }

    @Override
    public void transferReissueCardSucc() {
        ToastUtils.showLong("转交成功");
        finish();
    }


    @Override
    public void fail(String msg) {
        ToastUtils.showLong(msg);
    }


    /**
     * 转交
     */
    private void transfer() {
        // The only request built with three arguments, adding the chosen approver's id.
        mPresenter.transferReissueCard(new RequestReissueCardReason(mDataId, etReason.getText().toString(), mOpertorId));
    }


    /**
     * 驳回
     */
    private void turnDown() {
        mPresenter.turnDownReissueCard(new RequestReissueCardReason(mDataId, etReason.getText().toString()));
    }

}
