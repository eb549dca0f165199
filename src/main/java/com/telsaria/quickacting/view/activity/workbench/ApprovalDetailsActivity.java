/*
 * Shows one approval record and lets the user act on it. initData reads the serialized
 * ApprovalDetails and the list type from the intent extras, fills the header and creates the
 * presenter. onResume then asks the presenter for full details by data id, and
 * getApprovalDetailsSucc fills the body, stores mStatus and decides which status icon and bottom
 * buttons appear. Withdraw, turn down and transfer open ApprovalReasonActivity with an action type
 * and the data id, and transfer first gets an approver from SelectApproverOrCcActivity as a
 * result. Approve goes straight to the presenter and closes the screen on success.
 */
package com.telsaria.quickacting.view.activity.workbench;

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
import com.telsaria.quickacting.contract.workbench.ApprovalDetailsContract;
import com.telsaria.quickacting.entity.calendar.SelectContactEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.ApprovalDetails;
import com.telsaria.quickacting.entity.workbench.RequestAgreeApproval;
import com.telsaria.quickacting.entity.workbench.RequestApprovalDetails;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalDetails;
import com.telsaria.quickacting.presenter.workbench.ApprovalDetailsPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.adapter.calendar.NewCalendarImgAdapter;
import com.telsaria.quickacting.view.adapter.workbench.ApprovalDetailsSpeedAdapter;

import java.util.List;

/**
 * Implements the contract's View so the presenter can report the details and approve results back
 * here.
 */
public class ApprovalDetailsActivity extends BaseActivity<ApprovalDetailsPresenter> implements ApprovalDetailsContract.View {

    /**
     * PARAM_APPROVAL_DETAIL and PARAM_TYPE are read from the starting intent, and
     * PARAM_SELECT_APPROVER from the approver picker's result.
     */
    public static final String PARAM_APPROVAL_DETAIL = "approval_detail";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_SELECT_APPROVER = "select_approver";

    /**
     * Matched in onActivityResult to tell the approver picker's result apart from other results.
     */
    private static final int REQUEST_CODE_SELECT_APPROVER = 24;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.group_type)
    Group groupType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.group_principal_approval)
    Group groupPrincipalApproval;
    @BindView(R.id.group_withdraw)
    Group groupWithdraw;
    @BindView(R.id.v_bottom_tools)
    View vBottomTools;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_label_reason)
    TextView tvLabelReason;
    @BindView(R.id.tv_leave_time)
    TextView tvLeaveTime;
    @BindView(R.id.group_leave_time)
    Group groupLeaveTime;

    /**
     * Replaced with a new instance on every details response, see initImgList.
     */
    private NewCalendarImgAdapter mNewCalendarImgAdapter;
    //审批信息
    private ApprovalDetails mApprovalDetails;
    //审批状态：1 审核中,2 拒绝,3 同意, 5撤回
    private int mStatus;
    private boolean mInit;
    /**
     * Built on the first details response and reused after that; later responses only swap its
     * data.
     */
    private ApprovalDetailsSpeedAdapter mApprovalDetailsSpeedAdapter;
    //审批列表传过来的类型：1 主管审批，2 我发起的
    private int mType = -1;

    @Override
    public int getContextView() {
        return R.layout.activity_approval_details;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The detail object is required, because its fields are read straight away below.
        Bundle bundle = getIntent().getExtras();
        mApprovalDetails = (ApprovalDetails) bundle.getSerializable(PARAM_APPROVAL_DETAIL);
        // mType is used later in initTools to choose which button group appears while the approval
        // is pending.
        mType = bundle.getInt(PARAM_TYPE);
        // The text fallback is the last two characters of the name; the avatar image is loaded
        // only when a URL is present.
        tvIcon.setText(StringUtil.getLastTwoChar(mApprovalDetails.getName()));
        if (!TextUtils.isEmpty(mApprovalDetails.getAvatar())) {
            Glide.with(ApprovalDetailsActivity.this).load(mApprovalDetails.getAvatar()).into(ivIcon);
        }
        tvTitle.setText(mApprovalDetails.getType());
        // The reason label is the approval type name followed by a fixed suffix.
        tvLabelReason.setText(String.format("%s理由", mApprovalDetails.getType()));
        tvApprovalTitle.setText(mApprovalDetails.getTitle());
        tvTime.setText(mApprovalDetails.getCreatetime());
        // Only a type equal to the leave resource string shows the leave-type row; initType and
        // initLeaveTime use the same check.
        if (getResources().getString(R.string.ask_for_leave).equals(mApprovalDetails.getType())) {
            groupType.setVisibility(View.VISIBLE);
        }

        // onResume uses mPresenter and mApprovalDetails, both set here, so it relies on initData
        // having run first.
        mPresenter = new ApprovalDetailsPresenter();
        mPresenter.attachView(this);
        mInit = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the reason screen or the image viewer fetches
        // the record again and redraws its status and buttons.
        mPresenter.getApprovalDetails(new RequestApprovalDetails(String.valueOf(mApprovalDetails.getDataId())));
    }

    /**
     * First hides all three tool views, then shows only what mStatus and mType allow; without the
     * reset, buttons from an earlier response would stay visible after a refetch. Only status 1
     * shows buttons: the principal-approval group for TYPE_I_APPROVED, or the withdraw group for
     * TYPE_I_INITIATED, each with the bottom bar.
     */
    private void initTools(String authorId) {
        groupPrincipalApproval.setVisibility(View.GONE);
        groupWithdraw.setVisibility(View.GONE);
        vBottomTools.setVisibility(View.GONE);
        switch (mStatus) {
            case 1:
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
            case 2:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_turn_down);
                break;
            case 3:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_agree);
                break;
            case 4:

                break;
            case 5:
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.status_withdrawn);
                break;
        }
    }


    @OnClick({R.id.btn_withdraw, R.id.btn_transfer, R.id.btn_turn_down, R.id.btn_approve})
    public void onViewClicked(View view) {
        // Drops taps that NoDoubleClickUtils counts as repeats, in addition to the debouncing
        // listener set up by the view binding.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_withdraw:
                withdraw();
                break;
            case R.id.btn_transfer:
                selectApproverOrCc(SelectApproverOrCcActivity.TYPE_SELECT_APPROVER);
                break;
            case R.id.btn_turn_down:
                turnDown();
                break;
            case R.id.btn_approve:
                // Approve needs no reason screen, so it calls the presenter directly;
                // agreeApprovalSucc then closes this screen.
                mPresenter.agreeApproval(new RequestAgreeApproval(String.valueOf(mApprovalDetails.getDataId())));
                break;
        }
    }

    /**
     * 审批撤回
     */
    private void withdraw() {
        Bundle bundle = new Bundle();
        // The type constant tells ApprovalReasonActivity which action the reason is for, and
        // data_id identifies the record.
        bundle.putInt("type", ApprovalReasonActivity.TYPE_WITHDRAW);
        bundle.putString("data_id", String.valueOf(mApprovalDetails.getDataId()));
        startActivity(ApprovalReasonActivity.class, bundle);
    }

    /**
     * 选择审批人或者抄送人
     */
    private void selectApproverOrCc(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data_id", String.valueOf(mApprovalDetails.getDataId()));
        // Only the approver type starts the picker; any other type builds the bundle and opens
        // nothing.
        if (type == SelectApproverOrCcActivity.TYPE_SELECT_APPROVER) {
            startActivityForResult(SelectApproverOrCcActivity.class, REQUEST_CODE_SELECT_APPROVER, bundle);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. On OK the picked contacts come back as a serialized list
        // under PARAM_SELECT_APPROVER.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECT_APPROVER) {
                Bundle bundle = data.getExtras();
                List<ContactEntity> contactEntityList = (List<ContactEntity>) bundle.getSerializable(PARAM_SELECT_APPROVER);
                transfer(contactEntityList);
            }
        }
    }

    /**
     * 转审
     */
    private void transfer(List<ContactEntity> contactEntityList) {
        // A null or empty selection does nothing; if several contacts come back, only the first
        // one's member id is passed on as the new approver.
        if (contactEntityList != null && contactEntityList.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", ApprovalReasonActivity.TYPE_TRANSFER);
            bundle.putString("opertor_id", String.valueOf(contactEntityList.get(0).getMemberId()));
            bundle.putString("data_id", String.valueOf(mApprovalDetails.getDataId()));
            startActivity(ApprovalReasonActivity.class, bundle);
        }
    }

    /**
     * 拒绝审批
     */
    private void turnDown() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", ApprovalReasonActivity.TYPE_TURN_DOWN);
        bundle.putString("data_id", String.valueOf(mApprovalDetails.getDataId()));
        startActivity(ApprovalReasonActivity.class, bundle);
    }

    /**
     * mStatus must be stored before initTools, which switches on it. For example, status 1 with
     * mType TYPE_I_INITIATED shows the bottom bar, the withdraw group and the under-review icon.
     */
    @Override
    public void getApprovalDetailsSucc(ResponseApprovalDetails responseApprovalDetails) {
        tvStartTime.setText(responseApprovalDetails.getStartTime());
        tvEndTime.setText(responseApprovalDetails.getEndTime());
        tvReason.setText(responseApprovalDetails.getReason());
        tvCc.setText(SelectContactEntity.formartText(responseApprovalDetails.getCopyerList()));
        initImgList(responseApprovalDetails.getMediaList());
        mStatus = responseApprovalDetails.getStatus();
        initTools(responseApprovalDetails.getAuthorId());
        initType(responseApprovalDetails.getCheckType());
        initLeaveTime(responseApprovalDetails.getLeavehour());
        initSpeed(responseApprovalDetails.getApplyList());
    }

    /**
     * The first call builds the adapter and layout manager; later calls only replace the list
     * through setNewData, so the RecyclerView keeps its adapter.
     */
    private void initSpeed(List<ResponseApprovalDetails.ApplyListBean> applyListBeanList) {
        if (mApprovalDetailsSpeedAdapter == null) {
            mApprovalDetailsSpeedAdapter = new ApprovalDetailsSpeedAdapter(R.layout.item_approval_details_speed, applyListBeanList);
            rvSpeed.setLayoutManager(new LinearLayoutManager(this));
            rvSpeed.setAdapter(mApprovalDetailsSpeedAdapter);
        } else {
            mApprovalDetailsSpeedAdapter.setNewData(applyListBeanList);
        }
    }

    /**
     * Shows the hours as the raw double text, so 4 hours shows as "4.0" and 7.5 as "7.5".
     */
    private void initLeaveTime(double leavehour) {
        if (!getResources().getString(R.string.ask_for_leave).equals(mApprovalDetails.getType())) return;
        groupLeaveTime.setVisibility(View.VISIBLE);
        tvLeaveTime.setText(String.valueOf(leavehour));
    }

    /**
     * Falls back to the generic leave string when checkType matches none of the listed constants.
     */
    private void initType(int checkType) {
        if (!getResources().getString(R.string.ask_for_leave).equals(mApprovalDetails.getType())) return;
        int typeRes = R.string.leave;
        switch (checkType) {
            case ApprovalConstant.TYPE_ANNUAL_LEAVE:
                typeRes = R.string.annual_leave;
                break;
            case ApprovalConstant.TYPE_SICK_LEAVE:
                typeRes = R.string.sick_leave;
                break;
            case ApprovalConstant.TYPE_VACATION:
                typeRes = R.string.vacation;
                break;
            case ApprovalConstant.TYPE_MATERNITY_LEAVE:
                typeRes = R.string.maternity_leave;
                break;
            case ApprovalConstant.TYPE_PATERNITY_LEAVE:
                typeRes = R.string.paternity_leave;
                break;
            case ApprovalConstant.TYPE_MARRIAGE_LEAVE:
                typeRes = R.string.marriage_leave;
                break;
            case ApprovalConstant.TYPE_OFFICIAL_HOLIDAY:
                typeRes = R.string.official_holiday;
                break;
            case ApprovalConstant.TYPE_FUNERAL_LEAVE:
                typeRes = R.string.funeral_leave;
                break;
            case ApprovalConstant.TYPE_BREASTFEEDING_LEAVE:
                typeRes = R.string.breastfeeding_leave;
                break;
            case ApprovalConstant.TYPE_BIRTH_LEAVE:
                typeRes = R.string.birth_leave;
                break;
        }
        tvType.setText(typeRes);
    }

    /**
     * Builds a new adapter on each response, with delete buttons hidden because nothing can be
     * edited here, and shows the images in a four-column grid.
     */
    private void initImgList(List<String> mediaList) {
        mNewCalendarImgAdapter = new NewCalendarImgAdapter(R.layout.item_calendar_new_img, mediaList);
        mNewCalendarImgAdapter.setShowDelBtn(false);
        // A tap on an item's child view opens ImageActivity with that position's URL under
        // "img_url".
        mNewCalendarImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("img_url", mNewCalendarImgAdapter.getItem(position));
            startActivity(ImageActivity.class, bundle);
        });
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(mNewCalendarImgAdapter);
    }

    /**
     * Only shows a toast; any data already on screen stays as it was.
     */
    @Override
    public void getApprovalDetailsFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void agreeApprovalSucc() {
        // finish returns to whatever started this screen once the approval is accepted.
        ToastUtils.showLong("批准成功");
        finish();
    }

    @Override
    public void agreeApprovalFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public int setTitle() {
        return 0;
    }
}
