/*
 * Collects an approval request on one screen and sends it through NewApprovalPresenter. The caller
 * passes a title resource id and an approval type. For the ask-for-leave type, a leave-type row is
 * shown, and its picker replaces mType with the chosen leave kind. Start and end times come from
 * one shared three-column picker, the approver and copy recipients from SelectApproverOrCcActivity
 * results, and images from the gallery or camera, compressed and added to a four-column grid. Each
 * form change calls verify(), which enables submit only when the required fields are filled;
 * submit() packs the form into a RequestNewApproval, and the presenter answers through
 * newApprovalSucc or newApprovalFail.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.UriUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.constant.ApprovalConstant;
import com.telsaria.quickacting.contract.workbench.NewApprovalContract;
import com.telsaria.quickacting.entity.calendar.OptionsSelectDateEntity;
import com.telsaria.quickacting.entity.calendar.SelectContactEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.RequestNewApproval;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.presenter.workbench.NewApprovalPresenter;
import com.telsaria.quickacting.utils.DateUtils;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.TimeUtils;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.adapter.calendar.NewCalendarImgAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.UserInfoViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * @desc: 发起审批
 */

public class NewApprovalActivity extends BaseActivity<NewApprovalPresenter> implements NewApprovalContract.View {


    /**
     * Extra holding a string resource id, not text: initData passes it to setText(int) and to
     * getString.
     */
    public static final String PARAM_TITLE = "title";
    /**
     * Extra holding the approval type; it becomes the initial mType and decides whether the
     * leave-type row is shown.
     */
    public static final String PARAM_TYPE = "type";

    /**
     * Request codes for startActivityForResult; onActivityResult switches on the code alone, so
     * these must stay distinct from each other and from PhotoManager.REQUEST_CODE_CAMERA.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_SELECT_APPROVER = 24;
    private static final int REQUEST_CODE_SELECT_CC = 25;

    /**
     * Result extras read back in onActivityResult; each holds a serialized List of ContactEntity.
     */
    public static final String PARAM_SELECT_APPROVER = "select_approver";
    public static final String PARAM_SELECT_CC = "select_cc";


    /**
     * Views of the leave-type row; initData makes them visible only for the ask-for-leave type.
     */
    @BindView(R.id.group_type)
    Group groupType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_label_reason)
    TextView tvLabelReason;
    /**
     * Bound to tv_reason although it is an EditText; the watcher added in initView re-runs
     * verify() on every edit.
     */
    @BindView(R.id.tv_reason)
    EditText etReason;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;


    private NewCalendarImgAdapter mNewCalendarImgAdapter;
    /**
     * Backing list for the image grid. One empty string stays at the end as the add-image cell,
     * real paths are inserted before it, and submit() drops the empty entries.
     */
    private List<String> mImgList = new ArrayList<>();

    /**
     * Both pickers are built on first use and then reused; the time picker serves both the start
     * and the end time.
     */
    private OptionsPickerView<Object> mPvLeave;
    private OptionsPickerView<Object> mPvTime;

    private PhotoManager mPhotoManager;
    /**
     * The file compressed next: the camera output path, or the file path resolved from a gallery
     * pick.
     */
    private String mPath;
    /**
     * Null until the contact screen returns; only the first approver is shown and sent.
     */
    private List<ContactEntity> mSelectApproverList;
    private List<ContactEntity> mSelectCcList;
    /**
     * Exact picked moments, compared with each other to keep start before end, and used to reopen
     * the time picker on the chosen day.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * Which time the shared picker is editing; the click handler sets it just before calling
     * initTimePicker.
     */
    private boolean isStartTime;
    /**
     * Starts as the incoming PARAM_TYPE and is overwritten by the leave picker; submit() sends it
     * as the check type.
     */
    private int mType;//请假类型
    /**
     * Replaced by a new dialog each time the add-image chooser opens.
     */
    private CustomDialog mCustomDialog;


    @Override
    public int getContextView() {
        return R.layout.activity_new_approval;
    }

    @Override
    public int setTitle() {
        return 0;
    }

    @Override
    public void initView() {
        // A non-empty reason is required, so any edit re-evaluates the submit button.
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verify();


            }
        });
    }

    @Override
    public void initData() {
        // Both extras are read without a null check, so the launching intent must carry extras.
        int title = getIntent().getExtras().getInt(PARAM_TITLE);
        tvTitle.setText(title);

        mType = getIntent().getExtras().getInt(PARAM_TYPE);
        if (mType == ApprovalConstant.TYPE_ASK_FOR_LEAVE) {
            groupType.setVisibility(View.VISIBLE);
        }
        // The reason label is the title text followed by a fixed suffix, so each approval kind
        // labels its own reason field.
        String reason = String.format("%s事由", getResources().getString(title));
        tvLabelReason.setText(reason);

        initImgList();
        // The presenter is attached here, after the views are set up, so it exists before any
        // submit.
        mPresenter = new NewApprovalPresenter();
        mPresenter.attachView(this);
    }


    /**
     * Seeds the grid with the single empty add cell, shows delete buttons on items and routes
     * child clicks to onItemChild.
     */
    private void initImgList() {
        mImgList.add("");
        mNewCalendarImgAdapter = new NewCalendarImgAdapter(R.layout.item_calendar_new_img, mImgList);
        mNewCalendarImgAdapter.setShowDelBtn(true);
        mNewCalendarImgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChild(view, position);

        });
        rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        rvImg.setAdapter(mNewCalendarImgAdapter);

    }


    private void onItemChild(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_image:
                // An empty item is the add cell and opens the camera or album chooser; a filled
                // one opens the full-screen viewer with its path under img_url.
                if (StringUtil.isEmpty(mNewCalendarImgAdapter.getItem(position))) {
                    showAddImgDialog();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", mNewCalendarImgAdapter.getItem(position));
                    startActivity(ImageActivity.class, bundle);
                }
                break;
            case R.id.iv_del:
                // Removes the item from the adapter's data; items after it move down one position.
                mNewCalendarImgAdapter.remove(position);
                break;

        }

    }


    /**
     * Builds a new chooser dialog each time. The camera choice goes through the camera permission
     * check first, while the album choice launches the gallery directly.
     */
    private void showAddImgDialog() {
        View view = View.inflate(this, R.layout.dialog_user_info, null);
        UserInfoViewHolder holder = new UserInfoViewHolder(view);
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1.0f);
        mCustomDialog.setCanceledOnTouchOutside(true);

        holder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_camera:
                    requestMorePermissions();
                    break;
                case R.id.v_photo_album:

                    photoAlbum();
                    break;
            }
            // Closing runs after either choice, so the chooser does not stay open behind the
            // camera or gallery.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {

            }

        });
        // Showing is skipped once the activity is finishing, since a dialog cannot attach to a
        // window that is going away.
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }


    /**
     * Creates the PhotoManager here because the gallery result later calls compressImgAndUpload,
     * which uses it.
     */
    private void photoAlbum() {
        if (mPhotoManager == null) {
            mPhotoManager = new PhotoManager();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);


    }

    private void camera() {
        if (mPhotoManager == null) {
            mPhotoManager = new PhotoManager();
        }
        // PhotoManager.camera starts the capture and returns the output path under the cache imgs
        // folder; the result comes back as REQUEST_CODE_CAMERA and is compressed from this path.
        mPath = mPhotoManager.camera(this, getExternalCacheDir() + "/imgs/");
    }

    /**
     * The system may destroy this screen while the camera is open; the capture path is kept for
     * the camera result that comes back to the new one.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", mPath);
    }

    /**
     * Restores the capture path and creates a new PhotoManager, which is not saved, so
     * compressImgAndUpload can run when the camera result reaches a recreated screen.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPath = savedInstanceState.getString("path");
        mPhotoManager = new PhotoManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the previous selection and images stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // The gallery returns a URI, which is converted to a file path for the
                    // compressor. photoAlbum() created mPhotoManager before launching. A URI that
                    // resolves to no file is reported as unreadable.
                    File file = UriUtils.uri2File(data.getData());
                    if (file == null) {
                        ToastUtils.showLong("图片读取失败");
                        break;
                    }
                    // Overwrites any earlier capture path with the gallery file's path.
                    mPath = file.getAbsolutePath();
                    compressImgAndUpload();
                    break;
                //拍照
                case PhotoManager.REQUEST_CODE_CAMERA:
                    // mPath already holds the capture path set in camera() or restored from saved
                    // state.
                    compressImgAndUpload();
                    break;
                case REQUEST_CODE_SELECT_APPROVER:
                    // The returned list replaces the previous one. Only the first contact's name
                    // is shown, matching submit(), which sends only that contact's member id. An
                    // empty list clears the text, and verify() then disables submit.
                    mSelectApproverList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_APPROVER);
                    if (mSelectApproverList.size() > 0) {

                        tvApprover.setText(mSelectApproverList.get(0).getName());
                    } else {
                        tvApprover.setText("");
                    }
                    verify();
                    break;
                case REQUEST_CODE_SELECT_CC:
                    mSelectCcList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_CC);
                    // Copy recipients are optional; verify() never checks this field.
                    tvCc.setText(SelectContactEntity.formartText(mSelectCcList));
                    verify();
                    break;

            }
        }
    }

    private void compressImgAndUpload() {
        String savePath = getExternalCacheDir() + "/compress_imgs/";
        // Compresses mPath into the cache compress_imgs folder. On success the new path is
        // inserted at size() - 1, just before the trailing add cell; with only the add cell
        // present, size is 1 and the image goes to index 0.
        mPhotoManager.compressImg(this, mPath, savePath, new PhotoManager.CallBack() {
            @Override
            public void onSucc(String path) {
                mNewCalendarImgAdapter.addData(mNewCalendarImgAdapter.getData().size() - 1, path);
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.showLong(errorMsg);
            }
        });
    }

    /**
     * Permission request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    private String[] permissions = {Manifest.permission.CAMERA};

    private void requestMorePermissions() {
        // If the camera permission is already granted, the callback opens the camera at once;
        // otherwise a request is made and the answer arrives in onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, REQUEST_CODE_PERMISSIONS, () -> {
            //已经有拍照权限
            camera();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // A grant opens the camera, a permanent denial calls showToAppSettingDialog, and a
                // plain denial does nothing, so the user can tap camera again.
                PermissionUtils.onRequestMorePermissionsResult(this, permissions
                        , new PermissionUtils.PermissionCheckCallBack() {

                            @Override
                            public void onHasPermission() {
                                camera();
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permissions) {
                                showToAppSettingDialog();

                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {

                            }
                        });
                break;

        }
    }

    /**
     * Built once from arr_approval_leave_type and reused; setSelectOptions(2) preselects the third
     * entry on first show.
     */
    private void showLeavePicker() {
        if (mPvLeave == null) {
            Object[] leaveArr = getResources().getStringArray(R.array.arr_approval_leave_type);


            mPvLeave = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // Maps the chosen label to a check type by comparing text, so the match follows
                // the string resources and not the array order. breastfeeding_leave maps to 10 and
                // birth_leave to 11. A label that matches none keeps the previous mType.
                if (getResources().getString(R.string.leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_LEAVE;
                } else if (getResources().getString(R.string.annual_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_ANNUAL_LEAVE;

                } else if (getResources().getString(R.string.sick_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_SICK_LEAVE;

                } else if (getResources().getString(R.string.vacation).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_VACATION;

                } else if (getResources().getString(R.string.maternity_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_MATERNITY_LEAVE;

                } else if (getResources().getString(R.string.paternity_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_PATERNITY_LEAVE;

                } else if (getResources().getString(R.string.marriage_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_MARRIAGE_LEAVE;

                } else if (getResources().getString(R.string.official_holiday).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_OFFICIAL_HOLIDAY;

                } else if (getResources().getString(R.string.funeral_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_FUNERAL_LEAVE;

                } else if (getResources().getString(R.string.breastfeeding_leave).equals(leaveArr[options1])) {
                    mType = ApprovalConstant.TYPE_BREASTFEEDING_LEAVE;
                } else if (getResources().getString(R.string.birth_leave).equals(leaveArr[options1])) {

                    mType = ApprovalConstant.TYPE_BIRTH_LEAVE;
                }
                // The row shows the chosen label even when no branch matched, and verify() checks
                // this text for the leave type.
                tvType.setText(String.valueOf(leaveArr[options1]));
            })
                    .setLayoutRes(R.layout.dialog_company_scale, v -> {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(view -> {
                            mPvLeave.returnData();
                            mPvLeave.dismiss();
                        });
                        tvCancel.setOnClickListener(v1 -> mPvLeave.dismiss());
                    })
                    .setContentTextSize(15)
                    .setDividerColor(Color.TRANSPARENT)
                    .setSelectOptions(2)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvLeave.setPicker(Arrays.asList(leaveArr));
            setupWindow(mPvLeave);
        }
        mPvLeave.show();

    }

    /**
     * Turns a dialog-mode picker into a full-width panel at the bottom of the screen, with a slide
     * animation and light dimming; it does nothing when the picker has no dialog.
     */
    private void setupWindow(OptionsPickerView pickerView) {
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // The content container fills the width and sits at the bottom of the dialog's frame.
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Builds the picker once with 60 day entries plus the hour and minute arrays, then on every
     * call reselects the day, hour and minute for whichever time isStartTime names, and shows it.
     */
    private void initTimePicker() {
        if (mPvTime == null) {
            List<Object> dateList = new ArrayList<>();
            // Offsets run -30..-1 and then 0..29, so the list covers thirty past days, today and
            // twenty-nine future days.
            for (int i = 30; i > 0; i--) {
                dateList.add(DateUtils.getOffsetDate(-i));
            }
            for (int i = 0; i < 30; i++) {
                dateList.add(DateUtils.getOffsetDate(i));
            }


            Object[] hoursArr = getResources().getStringArray(R.array.arr_hours);
            Object[] minuteArr = getResources().getStringArray(R.array.arr_minutes);
            mPvTime = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // The lambda reads the isStartTime field when it fires, not when the picker was
                // built, so the one picker writes start or end according to the label tapped last.
                onTimeOptionsSelect(isStartTime, dateList, hoursArr, minuteArr, options1, option2, options3);

            })
                    .setLayoutRes(R.layout.dialog_time_picker, v -> {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(view -> {
                            mPvTime.returnData();
                            mPvTime.dismiss();
                        });
                        tvCancel.setOnClickListener(v1 -> mPvTime.dismiss());
                    })
                    .setContentTextSize(15)
                    .setDividerColor(Color.TRANSPARENT)
                    .isDialog(true)
                    .setOutSideCancelable(false)
                    .build();
            mPvTime.setNPicker(dateList, Arrays.asList(hoursArr), Arrays.asList(minuteArr));
            setupWindow(mPvTime);
        }


        int hour, minute;
        if (isStartTime) {
            // A shown time has the form day text, a space, then HH:MM, as written by
            // onTimeOptionsSelect; the part after the first space is the time.
            String startTime = tvStartTime.getText().toString();
            if (StringUtil.isEmpty(startTime)) {
                // Defaults when nothing has been picked yet: 9:00 for start and 18:00 for end.
                hour = 9;
                minute = 0;

            } else {
                hour = TimeUtils.getHourByHM(startTime.substring(startTime.indexOf(' ') + 1));
                minute = TimeUtils.getMinuteByHM(startTime);
            }
        } else {
            String endTime = tvEndTime.getText().toString();
            if (StringUtil.isEmpty(endTime)) {
                hour = 18;
                minute = 0;

            } else {
                hour = TimeUtils.getHourByHM(endTime.substring(endTime.indexOf(' ') + 1));
                minute = TimeUtils.getMinuteByHM(endTime);
            }

        }
        // Index 30 of dateList is today, because indices 0–29 hold offsets -30..-1 and 30–59 hold
        // 0..29; a time already picked reopens on its own day. The hour and minute are passed as
        // option indices, so the default 9:00 or 18:00 lands on the right entry only while each
        // position in arr_hours and arr_minutes equals its own value.
        Calendar picked = isStartTime ? mStartDate : mEndDate;
        // For a time picked two days ahead, the difference divided by one day floors to 2, so
        // dayIndex is 32. A day outside the list's range is clamped into 0..59.
        int dayIndex = picked == null ? 30 : 30 + (int) Math.floor((picked.getTimeInMillis()
                - DateUtils.getOffsetDate(0).getDate().getTimeInMillis()) / (double) TimeConstants.DAY);
        mPvTime.setSelectOptions(Math.max(0, Math.min(59, dayIndex)), hour, minute);
        mPvTime.show();
    }

    /**
     * Rebuilds the chosen moment from the day entry's year, month and day plus the parsed hour and
     * minute, and stores it only if it keeps start strictly before end.
     */
    private void onTimeOptionsSelect(boolean isStartTime, List<Object> dateList, Object[] hours, Object[] minutes, int options1, int option2, int options3) {
        if (isStartTime) {
            OptionsSelectDateEntity dateEntity = (OptionsSelectDateEntity) dateList.get(options1);
            Calendar date = Calendar.getInstance();
            // No seconds or milliseconds of the pick moment, so equal picked times compare equal.
            date.clear();
            date.set(dateEntity.getDate().get(Calendar.YEAR), dateEntity.getDate().get(Calendar.MONTH), dateEntity.getDate().get(Calendar.DAY_OF_MONTH));
            // Hour and minute entries are parsed as integers, so both resource arrays must hold
            // plain numbers.
            int hour = Integer.parseInt("" + hours[option2]);
            int minute = Integer.parseInt("" + minutes[options3]);
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            // With no end chosen yet, the span is forced to -1, so the first start pick is
            // accepted. Both branches pass start first and end second, so one sign rule covers
            // both; equal times give 0 and are rejected.
            long timeSpan = mEndDate == null ? -1 : com.blankj.utilcode.util.TimeUtils.getTimeSpan(date.getTimeInMillis(), mEndDate.getTimeInMillis(), TimeConstants.MSEC);

            if (timeSpan < 0) {
                //开始时间小于结束时间
                mStartDate = date;
                // initTimePicker splits on the space between the day text and the time to read the
                // time back.
                tvStartTime.setText(dateEntity.getPickerViewText() + " " + hours[option2] + ":" + minutes[options3]);
            } else {
                ToastUtils.showLong("开始时间不能晚于结束时间");
            }


        } else {
            OptionsSelectDateEntity dateEntity = (OptionsSelectDateEntity) dateList.get(options1);
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(dateEntity.getDate().get(Calendar.YEAR), dateEntity.getDate().get(Calendar.MONTH), dateEntity.getDate().get(Calendar.DAY_OF_MONTH));
            int hour = Integer.parseInt("" + hours[option2]);
            int minute = Integer.parseInt("" + minutes[options3]);
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
            // Mirrors the start branch with the roles swapped: while no start is chosen, any end
            // is accepted.
            long timeSpan = mStartDate == null ? -1 : com.blankj.utilcode.util.TimeUtils.getTimeSpan(mStartDate.getTimeInMillis(), date.getTimeInMillis(), TimeConstants.MSEC);
            if (timeSpan < 0) {
                mEndDate = date;
                tvEndTime.setText(dateEntity.getPickerViewText() + " " + hours[option2] + ":" + minutes[options3]);
            } else {
                ToastUtils.showLong("开始时间不能晚于结束时间");

            }
        }
        // Runs even after a rejected pick; the fields are unchanged then, so the button keeps its
        // state.
        verify();
    }

    @OnClick({R.id.tv_label_type, R.id.tv_label_start_time, R.id.tv_label_end_time, R.id.btn_submit, R.id.tv_label_approver, R.id.tv_label_cc})
    public void onViewClicked(View view) {
        // Taps judged to be double clicks are dropped before any picker, chooser screen or submit
        // starts.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_label_type:
                showLeavePicker();
                break;
            case R.id.tv_label_start_time:
                // The flag must be set before initTimePicker, which reads it to preset the
                // selection, and the shared listener reads it again on confirm.
                isStartTime = true;
                initTimePicker();
                break;
            case R.id.tv_label_end_time:
                isStartTime = false;
                initTimePicker();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_label_approver:
                selectApproverOrCc(SelectApproverOrCcActivity.TYPE_SELECT_APPROVER);
                break;
            case R.id.tv_label_cc:
                selectApproverOrCc(SelectApproverOrCcActivity.TYPE_SELECT_CC);
                break;
            default:
                break;

        }
    }

    private void submit() {
        List<String> imgList = new ArrayList<>();
        // Empty entries, including the trailing add cell, are left out of the media list.
        for (String url : mImgList) {
            if (!StringUtil.isEmpty(url)) {
                imgList.add(url);
            }

        }

        // Without an approver, the operator id is sent as an empty string; verify() keeps submit
        // disabled while the approver text is empty.
        String operId = "";
        if (mSelectApproverList != null && mSelectApproverList.size() > 0) {
            operId = mSelectApproverList.get(0).getMemberId();
        }
        RequestNewApproval entity = new RequestNewApproval();
        entity.setChecktype(mType);
        entity.setOpertor(operId);
        // Times are sent as the displayed text, not as the stored Calendar values.
        entity.setStartTime(tvStartTime.getText().toString());
        entity.setEndTime(tvEndTime.getText().toString());
        entity.setReason(etReason.getText().toString());
        entity.setCopyerList(formatCcList());
        entity.setMediaType("1");
        entity.setMediaList(imgList);
        mPresenter.newApproval(entity);

    }

    /**
     * Maps copy recipients to member ids and returns an empty list, never null, when none were
     * chosen.
     */
    private List<String> formatCcList() {
        List<String> list = new ArrayList<>();
        if (mSelectCcList == null) {
            return list;
        }
        for (ContactEntity entity : mSelectCcList) {
            list.add(entity.getMemberId());

        }
        return list;
    }

    /**
     * @param type 1：审批人，，2：抄送人
     */
    private void selectApproverOrCc(int type) {
        // One chooser screen serves both roles: the type extra tells it which, and the request
        // code tells onActivityResult which result extra to read.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        switch (type) {
            case SelectApproverOrCcActivity.TYPE_SELECT_APPROVER:
                startActivityForResult(SelectApproverOrCcActivity.class, REQUEST_CODE_SELECT_APPROVER, bundle);
                break;
            case SelectApproverOrCcActivity.TYPE_SELECT_CC:
                startActivityForResult(SelectApproverOrCcActivity.class, REQUEST_CODE_SELECT_CC, bundle);
                break;
        }


    }

    @Override
    public void newApprovalSucc() {
        // On success the screen closes; on failure it stays open with the form intact, so the user
        // can submit again.
        ToastUtils.showLong("提交成功");
        finish();
    }

    @Override
    public void newApprovalFail(String errorMsg) {
        ToastUtils.showLong(errorMsg);
    }


    /**
     * 验证按钮状态
     */
    private boolean verify() {

        // Checks run in form order, and the first empty field disables submit. The leave-type
        // check applies only while mType is still the ask-for-leave type; once a leave kind is
        // picked mType changes, but the type row is then filled. Copy recipients and images are
        // never required.
        if (mType == ApprovalConstant.TYPE_ASK_FOR_LEAVE && StringUtil.isEmpty(tvType.getText().toString())) {
            btnSubmit.setEnabled(false);
            return false;
        }
        if (StringUtil.isEmpty(tvStartTime.getText().toString())) {
            btnSubmit.setEnabled(false);
            return false;
        }
        if (StringUtil.isEmpty(tvEndTime.getText().toString())) {
            btnSubmit.setEnabled(false);
            return false;
        }

        if (StringUtil.isEmpty(etReason.getText().toString())) {
            btnSubmit.setEnabled(false);
            return false;
        }

        if (StringUtil.isEmpty(tvApprover.getText().toString())) {
            btnSubmit.setEnabled(false);
            return false;
        }


        btnSubmit.setEnabled(true);
        return true;

    }


}
