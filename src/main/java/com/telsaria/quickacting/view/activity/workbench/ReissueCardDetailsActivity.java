/*
 * Shows the details of one approval request and lets the viewer act on it. initData fills the
 * header from the ApprovalDetails passed in the intent and creates the presenter. Each onResume
 * then asks the presenter for details by the record's data id. getReissueCardDetailsSucc fills the
 * time, reason, copy list, images and progress list, stores mStatus, and has initTools decide
 * which bottom buttons appear from mStatus and mType. Approve goes straight to the presenter.
 * Turn-down, withdraw and transfer forward the data id to ReissueCardReasonActivity, and transfer
 * first picks a new approver through SelectApproverOrCcActivity.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.contract.workbench.ReissueCardDetailsContract;
import com.telsaria.quickacting.entity.calendar.SelectContactEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalDetails;
import com.telsaria.quickacting.entity.workbench.ResponseReissueCardDetails;
import com.telsaria.quickacting.presenter.workbench.ReissueCardDetailsPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.adapter.calendar.NewCalendarImgAdapter;
import com.telsaria.quickacting.view.adapter.workbench.ApprovalDetailsSpeedAdapter;

import java.util.List;

/**
 * <p>功能描述：补卡详情</p>
 */
public class ReissueCardDetailsActivity extends BaseActivity<ReissueCardDetailsPresenter> implements ReissueCardDetailsContract.View{

    /**
     * Intent extra keys. PARAM_TYPE is also the key for the type sent to the approver picker, and
     * PARAM_SELECT_APPROVER is the key for the contact list read back from that picker's result.
     */
    public static final String PARAM_APPROVAL_DETAIL = "approval_detail";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_SELECT_APPROVER = "select_approver";


    /**
     * Checked in onActivityResult so that only the approver picker's result starts a transfer.
     */
    private static final int REQUEST_CODE_SELECT_APPROVER = 24;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvReissueCardTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    @BindView(R.id.rv_speed)
    RecyclerView rvSpeed;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.tv_approval_title)
    TextView tvApprovalTitle;
    @BindView(R.id.group_principal_approval)
    Group groupPrincipalApproval;
    @BindView(R.id.group_withdraw)
    Group groupWithdraw;
    @BindView(R.id.v_bottom_tools)
    View vBottomTools;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Set once in initData; its data id identifies the record in every request and in every bundle
     * forwarded to other screens.
     */
    private ApprovalDetails mApprovalDetails;
    private NewCalendarImgAdapter mNewCalendarImgAdapter;
    private ApprovalDetailsSpeedAdapter mApprovalDetailsSpeedAdapter;
    /**
     * Holds which list the detail was opened from, compared against ApprovalConstant in initTools;
     * it stays -1 until initData reads it.
     */
    private boolean mInit;
    private int mType = -1;
    /**
     * Last status returned by the server; initTools reads it, so it must be assigned before that
     * call.
     */
    private int mStatus;

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_reissue_card_details;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Precondition: the launching intent must carry both PARAM_APPROVAL_DETAIL and PARAM_TYPE.
        Bundle bundle = getIntent().getExtras();
        mApprovalDetails = (ApprovalDetails) bundle.getSerializable(PARAM_APPROVAL_DETAIL);
        mType = bundle.getInt(PARAM_TYPE);
        // The last two characters of the name serve as a text avatar; an image is loaded into
        // ivIcon only when an avatar URL is non-empty.
        tvIcon.setText(StringUtil.getLastTwoChar(mApprovalDetails.getName()));
        if (!TextUtils.isEmpty(mApprovalDetails.getAvatar())) {
            Glide.with(this).load(mApprovalDetails.getAvatar()).into(ivIcon);
        }
        tvTitle.setText(mApprovalDetails.getType());
        tvApprovalTitle.setText(mApprovalDetails.getTitle());
        tvTime.setText(mApprovalDetails.getCreatetime());

        // onResume uses both the presenter and mApprovalDetails, so they must be set here first.
        mPresenter = new ReissueCardDetailsPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so status and buttons refresh after the user returns
        // from a reason screen.
        mPresenter.getReissueCardDetails(new RequestApprovalDetails(String.valueOf(mApprovalDetails.getDataId())));
    }

    private void initTools(String authorId) {
        // Everything is hidden first so a refetch with a changed status leaves no stale buttons.
        // For example, status 1 with TYPE_I_INITIATED shows the bar with only the withdraw group,
        // and status 3 shows only the status icon.
        groupPrincipalApproval.setVisibility(View.GONE);
        groupWithdraw.setVisibility(View.GONE);
        vBottomTools.setVisibility(View.GONE);
        switch (mStatus) {
            //审核中
            case 1:
                // Only status 1 can show action buttons, and only for the two list types checked
                // here; any other mType gets just the status icon.
                if (mType == ApprovalConstant.TYPE_I_APPROVED) {
                    vBottomTools.setVisibility(View.VISIBLE);
                    groupPrincipalApproval.setVisibility(View.VISIBLE);
                } else if (mType == ApprovalConstant.TYPE_I_INITIATED) {
                    vBottomTools.setVisibility(View.VISIBLE);
                    groupWithdraw.setVisibility(View.VISIBLE);
                }
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_under_review);
                break;
            //已通过
            case 3:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_agree);
                break;
            //已拒绝
            case 2:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_turn_down);
                break;
            //已撤回
            case 5:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_withdrawn);
                break;
            // For an unknown status all tools stay hidden and ivStatus keeps whatever it showed
            // before.
            default:
                break;
        }
    }

    @OnClick({R.id.btn_turn_down, R.id.btn_transfer, R.id.btn_approve, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        // A tap that NoDoubleClickUtils reports as a double click is dropped, so no action is sent
        // twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_turn_down:
                turnDown();
                break;
            case R.id.btn_withdraw:
                withdraw();
                break;
            case R.id.btn_transfer:
                // A transfer needs a target first, so it continues in onActivityResult after the
                // picker returns.
                selectApproverOrCc(SelectApproverOrCcActivity.TYPE_SELECT_APPROVER);
                break;
            case R.id.btn_approve:
                // Approve needs no reason screen; on success agreeReissueCardApprovalSucc closes
                // this screen.
                mPresenter.agreeReissueCardApproval(new RequestAgreeApproval(String.valueOf(mApprovalDetails.getDataId())));
                break;
        }
    }


    /**
     * 撤回申请
     */
    private void withdraw() {
        Bundle params = new Bundle();
        params.putInt(ReissueCardReasonActivity.PARAM_TYPE, ReissueCardReasonActivity.TYPE_WITHDRAW);
        params.putString(ReissueCardReasonActivity.PARAM_DATA_ID, String.valueOf(mApprovalDetails.getDataId()));
        startActivity(ReissueCardReasonActivity.class, params);
    }

    /**
     * 选择审批人/抄送人
     *
     * @param type 1 为选择审批人
     */
    private void selectApproverOrCc(int type) {
        // Only the approver type starts the picker; any other type builds the bundle and returns
        // without doing anything.
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        if (type == SelectApproverOrCcActivity.TYPE_SELECT_APPROVER) {
            startActivityForResult(SelectApproverOrCcActivity.class, REQUEST_CODE_SELECT_APPROVER, bundle);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_APPROVER) {
            List<ContactEntity> approver = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_APPROVER);
            transfer(approver);

        }
    }

    /**
     * 转交
     */
    private void transfer(List<ContactEntity> approver) {
        // A null or empty selection starts no transfer.
        if (approver == null || approver.size() == 0) {
            return;
        }
        Bundle params = new Bundle();
        params.putInt(ReissueCardReasonActivity.PARAM_TYPE, ReissueCardReasonActivity.TYPE_TRANSFER);
        // Only the first selected contact's member id is sent as the new operator.
        params.putString(ReissueCardReasonActivity.PARAM_OPERTOR_ID, String.valueOf(approver.get(0).getMemberId()));
        params.putString(ReissueCardReasonActivity.PARAM_DATA_ID, String.valueOf(mApprovalDetails.getDataId()));
        startActivity(ReissueCardReasonActivity.class, params);
    }

    /**
     * 驳回申请
     */
    private void turnDown() {
        Bundle params = new Bundle();
        params.putInt(ReissueCardReasonActivity.PARAM_TYPE, ReissueCardReasonActivity.TYPE_TURN_DOWN);
        params.putString(ReissueCardReasonActivity.PARAM_DATA_ID, String.valueOf(mApprovalDetails.getDataId()));
        startActivity(ReissueCardReasonActivity.class, params);
    }

    private void initImgList(List<String> imgs) {
        // The images are read-only, so the delete button is hidden. A new adapter replaces the old
        // one on every successful fetch, and a tapped item opens ImageActivity with its URL under
        // "img_url".
        mNewCalendarImgAdapter = new NewCalendarImgAdapter(R.layout.item_calendar_new_img, imgs);
        mNewCalendarImgAdapter.setShowDelBtn(false);
        mNewCalendarImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("img_url", mNewCalendarImgAdapter.getItem(position));
            startActivity(ImageActivity.class, bundle);
        });
        // Images are laid out four per row.
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(mNewCalendarImgAdapter);
    }

    @Override
    public void getReissueCardDetailsSucc(ResponseReissueCardDetails data) {
        tvReissueCardTime.setText(data.getCheckDate());
        tvReason.setText(data.getReason());
        tvCc.setText(SelectContactEntity.formartText(data.getCopyerList()));
        initImgList(data.getMediaList());
        // Stored before initTools, which reads mStatus instead of taking the status as an
        // argument.
        mStatus = data.getStatus();
        initTools(data.getAuthorId());
        initSpeed(data.getApplyList());
    }


    private void initSpeed(List<ResponseApprovalDetails.ApplyListBean> applyList) {
        // The adapter is created on the first fetch; later fetches only swap its data with
        // setNewData.
        if (mApprovalDetailsSpeedAdapter == null) {
            mApprovalDetailsSpeedAdapter = new ApprovalDetailsSpeedAdapter(R.layout.item_approval_details_speed, applyList);
            rvSpeed.setLayoutManager(new LinearLayoutManager(this));
            rvSpeed.setAdapter(mApprovalDetailsSpeedAdapter);
        } else {
            mApprovalDetailsSpeedAdapter.setNewData(applyList);
        }
    }

    @Override
    public void getReissueCardDetailsFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void agreeReissueCardApprovalSucc() {
        ToastUtils.showLong("批准成功");
        // Closing after approval returns the user to the previous screen.
        finish();
    }

    @Override
    public void agreeReissueCardApprovalFail(String msg) {
        ToastUtils.showLong(msg);
    }

}
