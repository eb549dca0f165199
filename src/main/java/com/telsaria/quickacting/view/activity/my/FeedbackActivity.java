/*
 * Collects feedback text and optional images, then submits them through the presenter. The text
 * watcher enables the submit button only while the text is not empty. Images come from the camera,
 * after a permission check, or from the album. Both sources pass through mPath into
 * compressImgAndUpload, which appends the compressed path to the grid adapter. Submit sends the
 * text with imgsList. Success closes the screen, and failure only shows the message.
 */
package com.telsaria.quickacting.view.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.my.FeedbackContract;
import com.telsaria.quickacting.entity.my.RequestFeedback;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.presenter.my.FeedbackPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.activity.ImageActivity;
import com.telsaria.quickacting.view.adapter.my.FeedbackAdapter;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.UserInfoViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    /**
     * Request code for the album pick. onActivityResult tells it apart from
     * PhotoManager.REQUEST_CODE_CAMERA.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Matched in onRequestPermissionsResult to pick out the camera permission request.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;

    /**
     * The list object handed to the adapter and later sent by submit.
     */
    private List<String> imgsList = new ArrayList<>();
    private FeedbackAdapter mFeedbackAdapter;
    private CustomDialog mCustomDialog;
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    private PhotoManager mPhotoManager;
    private String mPath;

    @Override
    public void initView() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks again after every edit, so the submit button tracks whether the content
                // is empty.
                verify();
            }
        });
    }

    private void verify() {
        // Only the text decides. Feedback that has images but no text cannot be submitted.
        if (StringUtil.isEmpty(etContent.getText().toString())) {
            btnSubmit.setEnabled(false);
            return;
        }

        btnSubmit.setEnabled(true);
    }

    @Override
    public void initData() {
        refreshImgList();

        mPresenter = new FeedbackPresenter();
        mPresenter.attachView(this);
    }

    private void refreshImgList() {
        mFeedbackAdapter = new FeedbackAdapter(R.layout.item_feedback, imgsList);
        // Delete buttons are shown on the thumbnails, and tapping one goes to onItemChild with
        // iv_del.
        mFeedbackAdapter.setShowDelBtn(true);
        mFeedbackAdapter.setOnItemChildClickListener((adapter, view, position)
                -> onItemChild(view, position));
        // The image grid shows four thumbnails per row.
        rvImg.setLayoutManager(new GridLayoutManager(FeedbackActivity.this, 4));
        rvImg.setAdapter(mFeedbackAdapter);
    }

    @Override
    public int setTitle() {
        return R.string.feedback;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.iv_camera, R.id.btn_submit})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_camera:
                showAddImgDialog();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // There is no content check here, because verify keeps the button disabled while the text
        // is empty.
        RequestFeedback feedback = new RequestFeedback(etContent.getText().toString(), imgsList);
        mPresenter.addFeedback(feedback);
    }

    private void onItemChild(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Removes the tapped image by its adapter position.
                mFeedbackAdapter.remove(position);
                break;
            case R.id.iv_image:
                //空位添加图片，否则查看大图
                if (StringUtil.isEmpty(mFeedbackAdapter.getItem(position))) {
                    showAddImgDialog();
                } else {
                    // The full-size viewer receives the image path under the key img_url.
                    Bundle bundle = new Bundle();
                    bundle.putString("img_url", mFeedbackAdapter.getItem(position));
                    startActivity(ImageActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog offers camera or album. Any tap inside it runs the choice first and then
     * dismisses the dialog.
     */
    private void showAddImgDialog() {
        View view = View.inflate(this, R.layout.dialog_user_info, null);

        UserInfoViewHolder viewHolder = new UserInfoViewHolder(view);

        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1F);
        mCustomDialog.setCanceledOnTouchOutside(true);
        viewHolder.setOnClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_camera:
                    requestMorePermissions();
                    break;
                case R.id.v_photo_album:
                    photoAlbum();
                    break;
                default:
                    break;
            }

            // Any exception from dismiss is ignored, so the chosen action has already started
            // either way.
            try {
                mCustomDialog.dismiss();
            } catch (Exception e) {

            }
        });
        if (!FeedbackActivity.this.isFinishing()) {
            mCustomDialog.show();
        }
    }

    private void photoAlbum() {
        // The manager is created here too, because the album result is compressed with it in
        // compressImgAndUpload.
        if (mPhotoManager == null) {
            mPhotoManager = new PhotoManager();
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        // ACTION_PICK on the external image store lets the user choose one existing image.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    private void camera() {
        if (mPhotoManager == null) {
            mPhotoManager = new PhotoManager();
        }

        // The returned capture path is what compressImgAndUpload reads when the camera returns.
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

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The path is restored so the camera result can still find its file. A new PhotoManager is
        // made because the restored screen has none, and compressImgAndUpload uses it directly.
        mPath = savedInstanceState.getString("path");
        mPhotoManager = new PhotoManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from both the album and the camera are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // The picked content URI is turned into a file path, so both sources go
                    // through the same compression step. A URI that resolves to no file is
                    // reported as unreadable.
                    File file = UriUtils.uri2File(data.getData());
                    if (file == null) {
                        ToastUtils.showLong("图片读取失败");
                        break;
                    }
                    mPath = file.getAbsolutePath();

                    compressImgAndUpload();
                    break;
                case PhotoManager.REQUEST_CODE_CAMERA:
                    // The camera wrote to mPath, which was set in camera() or restored from the
                    // saved state.
                    compressImgAndUpload();
                    break;
            }
        }
    }

    private void compressImgAndUpload() {
        String targetDir = getExternalCacheDir() + "/compress_imgs/";
        // Each success appends the compressed path as a new thumbnail. A failure only shows the
        // error and adds nothing.
        mPhotoManager.compressImg(FeedbackActivity.this, mPath, targetDir, new PhotoManager.CallBack() {
            @Override
            public void onSucc(String path) {
                mFeedbackAdapter.addData(path);
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.showLong(error);
            }
        });
    }

    private void requestMorePermissions() {
        // The lambda opens the camera. When the permission must be asked first, the answer returns
        // through onRequestPermissionsResult.
        PermissionUtils.checkAndRequestMorePermissions(FeedbackActivity.this, permissions, REQUEST_CODE_PERMISSIONS, () -> camera());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(FeedbackActivity.this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    camera();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {

                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // Only a refusal marked do-not-ask leads to the app settings dialog. A plain
                    // refusal does nothing, so the user can choose the camera again.
                    showToAppSettingDialog();
                }
            });
        }
    }

    @Override
    public void addFeedbackSucc() {
        ToastUtils.showLong("反馈成功");

        // The screen closes only on success. On failure the typed text and images stay, so the
        // user can submit again.
        finish();
    }

    @Override
    public void addFeedbackFail(String msg) {
        ToastUtils.showLong(msg);
    }
}
