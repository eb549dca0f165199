/*
 * Lets the user fill in and submit a reissue-card approval: a check time from a bottom picker, a
 * required reason, optional photos, one approver and optional CC contacts. Images from the camera
 * or the album pass through PhotoManager compression before joining a grid whose last cell is an
 * empty add-image placeholder. Approver and CC choices come back from SelectApproverOrCcActivity
 * through onActivityResult. Each input change calls verify, which keeps the submit button disabled
 * until time, reason and approver are filled. submit builds a RequestReissueCardApproval and hands
 * it to the presenter, which reports back through reissueCardSucc or reissueCardFail.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.UriUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.workbench.NewReissueCardContract;
import com.telsaria.quickacting.entity.calendar.OptionsSelectDateEntity;
import com.telsaria.quickacting.entity.calendar.SelectContactEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.workbench.RequestReissueCardApproval;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.presenter.workbench.NewReissueCardPresenter;
import com.telsaria.quickacting.utils.DateUtils;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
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
 * 创建补卡审批页面
 */
public class NewReissueCardActivity extends BaseActivity<NewReissueCardPresenter> implements NewReissueCardContract.View {

  /**
   * Result extra keys; the approver result is read with the same literal "select_approver", the CC
   * result through this constant.
   */
  public static final String PARAM_SELECT_APPROVER = "select_approver";
  public static final String PARAM_SELECT_CC = "select_cc";

  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_label_reason)
  TextView tvLabelReason;
  @BindView(R.id.tv_reason)
  EditText etReason;
  @BindView(R.id.rv_img)
  RecyclerView rvImg;
  @BindView(R.id.tv_approver)
  TextView tvApprover;
  @BindView(R.id.tv_cc)
  TextView tvCc;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  /**
   * Key under which selectApproverOrCc passes the selection type to SelectApproverOrCcActivity.
   */
  public static final String PARAM_TYPE = "type";
  public static final String PARAM_TITLE = "title";
  /**
   * These request codes keep the permission request, the album pick and the two contact selections
   * apart in the result callbacks; camera results arrive under PhotoManager.REQUEST_CODE_CAMERA
   * instead.
   */
  private final int REQUEST_CODE_PERMISSIONS = 2;
  private static final int REQUEST_CODE_CHOOSE = 23;
  private static final int REQUEST_CODE_SELECT_APPROVER = 24;
  private static final int REQUEST_CODE_SELECT_CC = 25;
  private String[] permissions = new String[]{Manifest.permission.CAMERA};
  private PhotoManager mPhotoManager;
  /**
   * Path of the image to compress: the camera's output, or the album pick resolved to a file; it
   * is saved across recreation.
   */
  private String mPath;
  private NewCalendarImgAdapter mNewCalendarImgAdapter;
  /**
   * Image paths for the grid; the empty string added in initImgList is the add-image cell, and
   * submit skips it.
   */
  private List<String> imgsList = new ArrayList<>();
  private CustomDialog mCustomDialog;
  private OptionsPickerView<Object> mPvLeave;
  private OptionsPickerView<Object> mPvTime;
  private Calendar mTime;
  /**
   * Last results from the selection screen; null until one returns, which submit and formatCcList
   * both handle.
   */
  private List<ContactEntity> mSelectApproverList;
  private List<ContactEntity> mSelectCcList;

  @Override
  public int getContextView() {
    return R.layout.activity_new_reissue_card;
  }

  @Override
  public int setTitle() {
    return R.string.reissue_card;
  }

  @Override
  public void initView() {
    etReason.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Each edit re-runs verify, so the submit button follows whether the reason is empty.
        verify();
      }
    });
  }

  @Override
  public void initData() {
    // The grid is set up before the presenter is attached.
    initImgList();
    mPresenter = new NewReissueCardPresenter();
    mPresenter.attachView(this);
  }

  private void initImgList() {
    // Seeds one empty entry that the adapter shows as the add-image cell; new images are inserted
    // before it.
    imgsList.add("");
    mNewCalendarImgAdapter = new NewCalendarImgAdapter(R.layout.item_calendar_new_img, imgsList);
    mNewCalendarImgAdapter.setShowDelBtn(true);
    mNewCalendarImgAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChild(view, position));
    // Four cells per row.
    rvImg.setLayoutManager(new GridLayoutManager(this, 4));
    rvImg.setAdapter(mNewCalendarImgAdapter);
  }

  private void onItemChild(View view, int position) {
    switch (view.getId()) {
      case R.id.iv_image:
        // An empty item is the add cell and opens the camera/album chooser; any other item is a
        // path shown full screen by ImageActivity under "img_url".
        if (StringUtil.isEmpty(mNewCalendarImgAdapter.getItem(position))) {
          showAddImgDialog();
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("img_url", mNewCalendarImgAdapter.getItem(position));
          startActivity(ImageActivity.class, bundle);
        }
        break;
      case R.id.iv_del:
        // Delete removes the entry at that position from the adapter.
        mNewCalendarImgAdapter.remove(position);
        break;
    }
  }

  private void showAddImgDialog() {
    View view = View.inflate(this, R.layout.dialog_user_info, null);
    UserInfoViewHolder holder = new UserInfoViewHolder(view);
    mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1);
    mCustomDialog.setCanceledOnTouchOutside(true);
    // The chosen action starts first, then the dialog is closed; any exception from dismiss is
    // ignored.
    holder.setOnClickListener(v -> {
      switch (v.getId()) {
        //拍照
        case R.id.v_camera:
          requestMorePermissions();
          break;
        //相册
        case R.id.v_photo_album:
          photoAlbum();
          break;
      }
      try {
        mCustomDialog.dismiss();
      } catch (Exception e) {
      }
    });
    // Showing a dialog on a finishing activity would fail, so it is skipped then.
    if (!isFinishing()) {
      mCustomDialog.show();
    }
  }

  private void photoAlbum() {
    // Created here because compressImgAndUpload uses it once the album result arrives.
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
    // PhotoManager.camera is given a folder under the external cache, and the returned path is
    // kept for compressImgAndUpload.
    mPath = mPhotoManager.camera(this, getExternalCacheDir() + "/imgs/");
  }

  /**
   * The system may destroy this screen while the camera is open; the capture path is kept for the
   * camera result that comes back to the new one.
   */
  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("path", mPath);
  }

  @Override
  protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    mPath = savedInstanceState.getString("path");
    // A recreated activity starts with no PhotoManager, and the camera result about to arrive
    // calls compressImgAndUpload, which needs one.
    mPhotoManager = new PhotoManager();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, leaving earlier selections unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // photo taken with the camera, already stored at mPath
        case PhotoManager.REQUEST_CODE_CAMERA:
          compressImgAndUpload();
          break;
        case REQUEST_CODE_CHOOSE:
          Uri uri = data.getData();
          // The picked Uri is turned into a file path so it can go through the same compression as
          // a camera photo. A Uri that resolves to no file is reported as unreadable.
          File file = UriUtils.uri2File(uri);
          if (file == null) {
            ToastUtils.showLong("图片读取失败");
            break;
          }
          mPath = file.getAbsolutePath();
          compressImgAndUpload();
          break;
        case REQUEST_CODE_SELECT_APPROVER:
          // Only the first selected contact is shown and later submitted; an empty list clears the
          // text, which makes verify disable submit.
          mSelectApproverList = (List<ContactEntity>) data.getExtras().getSerializable("select_approver");
          if (mSelectApproverList.size() > 0) {
            tvApprover.setText(mSelectApproverList.get(0).getName());
          } else {
            tvApprover.setText("");
          }
          verify();
          break;
        case REQUEST_CODE_SELECT_CC:
          mSelectCcList = (List<ContactEntity>) data.getExtras().getSerializable(PARAM_SELECT_CC);
          // CC may hold any number of contacts, formatted into one line by SelectContactEntity.
          tvCc.setText(SelectContactEntity.formartText(mSelectCcList));
          verify();
          break;
      }
    }
  }

  private void compressImgAndUpload() {
    String path = getExternalCacheDir() + "/compress_imgs/";
    mPhotoManager.compressImg(this, mPath, path, new PhotoManager.CallBack() {
      @Override
      public void onSucc(String showImgPath) {
        // Inserting at size minus one keeps the placeholder last: with [a, ""] the new image goes
        // to index 1, giving [a, new, ""].
        mNewCalendarImgAdapter.addData(mNewCalendarImgAdapter.getData().size() - 1, showImgPath);
      }

      @Override
      public void onFailed(String msg) {
        // A compression error only shows the message; no entry is added.
        ToastUtils.showLong(msg);
      }
    });
  }

  private void requestMorePermissions() {
    // The callback opens the camera; the system's answer to a permission request arrives in
    // onRequestPermissionsResult under REQUEST_CODE_PERMISSIONS.
    PermissionUtils.checkAndRequestMorePermissions(this, permissions, REQUEST_CODE_PERMISSIONS,
            () -> camera());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE_PERMISSIONS:
        PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
          @Override
          public void onHasPermission() {
            camera();
          }

          @Override
          public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
            // Denied with don't-ask-again sends the user toward the app settings dialog; a plain
            // denial does nothing.
            showToAppSettingDialog();
          }

          @Override
          public void onUserHasAlreadyTurnedDown(String... permission) {

          }
        });
        break;
      default:
        break;
    }
  }

  /**
   * Turns the picker's dialog into a full-width sheet at the bottom with a slide animation and a
   * light dim; does nothing when the picker has no dialog.
   */
  private void setupWindow(OptionsPickerView optionsPickerView) {
    Dialog dialog = optionsPickerView.getDialog();
    if (dialog != null) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
      Window dialogWindow = dialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.1f);
      }
    }
  }

  private void initTimePicker() {
    // The picker is built once and reused; later opens only reset the selection.
    if (mPvTime == null) {
      List<Object> dateEntityList = new ArrayList<>();
      // Sixty dates: offsets -30 to -1, then 0 to 29, so index 30 is offset 0; index 0 is offset
      // -30 and index 59 is offset 29.
      for (int i = 30; i > 0; i--) {
        dateEntityList.add(DateUtils.getOffsetDate(-i));
      }
      for (int i = 0; i < 30; i++) {
        dateEntityList.add(DateUtils.getOffsetDate(i));
      }
      Object[] hours = getResources().getStringArray(R.array.arr_hours);
      Object[] minutes = getResources().getStringArray(R.array.arr_minutes);
      // Wheel indexes map back into these same lists in onTimeOptionsSelect.
      mPvTime = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
        onTimeOptionsSelect(dateEntityList, hours, minutes, options1, options2, options3);
      })
              .setLayoutRes(R.layout.dialog_time_picker, v -> {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvFinish.setOnClickListener(v1 -> {
                  // returnData passes the current wheel positions to the select callback; outside
                  // taps cannot close the picker, so finish and cancel are the only exits.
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
      mPvTime.setNPicker(dateEntityList, Arrays.asList(hours), Arrays.asList(minutes));
      setupWindow(mPvTime);
    }
    // Each open starts at index 30 (offset 0) and at the first hour and minute entries.
    mPvTime.setSelectOptions(30, 0, 0);
    mPvTime.show();
  }

  /**
   * 选择时间
   * @param options1
   * @param options2
   * @param options3
   */
  private void onTimeOptionsSelect(List<Object> dateEntityList, Object[] hours, Object[] minutes, int options1, int options2, int options3) {
    // The date wheel entries must be OptionsSelectDateEntity, or this cast throws.
    OptionsSelectDateEntity entity = (OptionsSelectDateEntity) dateEntityList.get(options1);
    mTime = entity.getDate();
    // Hour and minute strings must parse as integers; the label keeps the strings as listed, so
    // entries "09" and "05" show as "09:05" while mTime gets 9 and 5.
    int hour = Integer.parseInt(hours[options2] + "");
    int minute = Integer.parseInt(minutes[options3] + "");
    mTime.set(Calendar.HOUR_OF_DAY, hour);
    mTime.set(Calendar.MINUTE, minute);
    tvTime.setText(entity.getPickerViewText() + " " + hours[options2] + ":" + minutes[options3]);
    verify();
  }

  @OnClick({R.id.tv_label_time, R.id.tv_label_approver, R.id.tv_label_cc, R.id.btn_submit})
  public void onViewClicked(View view) {
    // A second guard on top of the binding's debounce; a click judged a double click is dropped.
    if(NoDoubleClickUtils.isDoubleClick()){
      return;
    }
    switch (view.getId()) {
      case R.id.tv_label_time:
        initTimePicker();
        break;
      case R.id.tv_label_approver:
        selectApproverOrCc(SelectApproverOrCcActivity.TYPE_SELECT_APPROVER);
        break;
      case R.id.tv_label_cc:
        selectApproverOrCc(SelectApproverOrCcActivity.TYPE_SELECT_CC);
        break;
      case R.id.btn_submit:
        submit();
        break;
    }
  }

  private void submit() {
    List<String> imgList = new ArrayList<>();
    // Only non-empty entries go out, which drops the add-image placeholder.
    for (String url : imgsList) {
      if(!StringUtil.isEmpty(url)){
        imgList.add(url);
      }
    }
    // The approver is the first selected contact's member id, or an empty string when none was
    // chosen.
    String approver = mSelectApproverList != null && mSelectApproverList.size() > 0 ? mSelectApproverList.get(0).getMemberId() : "";
    RequestReissueCardApproval requestReissueCardApproval = new RequestReissueCardApproval();
    requestReissueCardApproval.setOpertor(approver);
    // The check date sent is the picker label text as displayed, not a value read from mTime.
    requestReissueCardApproval.setCheckDate(tvTime.getText().toString());
    requestReissueCardApproval.setReason(etReason.getText().toString());
    requestReissueCardApproval.setCopyerList(formatCcList());
    // Media type is sent as the fixed string "1" along with the image path list.
    requestReissueCardApproval.setMediaType("1");
    requestReissueCardApproval.setMediaList(imgList);
    mPresenter.reissueCard(requestReissueCardApproval);
  }

  private List<String> formatCcList() {
    List<String> ccList = new ArrayList<>();
    // With no CC chosen, an empty list is sent rather than null.
    if(mSelectCcList == null){
      return ccList;
    }
    for (ContactEntity entity : mSelectCcList) {
      ccList.add(entity.getMemberId());
    }
    return ccList;
  }

  // type: 1 = approver, 2 = cc
  private void selectApproverOrCc(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt(PARAM_TYPE, type);
    switch (type) {
      // Each type uses its own request code so onActivityResult knows which list came back.
      case SelectApproverOrCcActivity.TYPE_SELECT_APPROVER:
        startActivityForResult(SelectApproverOrCcActivity.class, REQUEST_CODE_SELECT_APPROVER, bundle);
        break;
      case SelectApproverOrCcActivity.TYPE_SELECT_CC:
        startActivityForResult(SelectApproverOrCcActivity.class, REQUEST_CODE_SELECT_CC, bundle);
        break;
    }
  }

  private boolean verify() {
    // Time, reason and approver are read from their views; CC and images are optional.
    boolean timeVerify = !StringUtil.isEmpty(tvTime.getText().toString());
    boolean reasonVerify = !StringUtil.isEmpty(etReason.getText().toString());
    boolean approverVerify = !StringUtil.isEmpty(tvApprover.getText().toString());
    // Any empty field disables submit and returns false; only all three filled enables it.
    if (!timeVerify) {
      btnSubmit.setEnabled(false);
      return false;
    }
    if (!reasonVerify) {
      btnSubmit.setEnabled(false);
      return false;
    }
    if (!approverVerify) {
      btnSubmit.setEnabled(false);
      return false;
    }
    btnSubmit.setEnabled(true);
    return true;
  }


  @Override
  public void reissueCardSucc() {
    // On success a toast is shown and the screen closes.
    ToastUtils.showLong("提交成功");
    finish();
  }

  @Override
  public void reissueCardFail(String msg) {
    // On failure the presenter's message is shown, and the form stays as filled for a retry.
    ToastUtils.showLong(msg);
  }
}
