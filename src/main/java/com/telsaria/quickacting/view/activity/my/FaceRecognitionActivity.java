/*
 * Collects three face photos (left side, front, right side) and registers them for the current
 * user. initData loads any stored photo list into the slots. Tapping a slot records its type in
 * mType, checks the camera permission and opens the camera. The result is compressed and sent for
 * face detection, and only a passed check places the photo in the slot chosen by mType. The upload
 * button turns on when all three slots are filled. A successful registration shows a dialog whose
 * button closes the screen.
 */
package com.telsaria.quickacting.view.activity.my;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.my.FaceRecognitionContract;
import com.telsaria.quickacting.entity.BaseRequest;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.RequestDetectFaceImage;
import com.telsaria.quickacting.entity.my.RequestRegisterFace;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.presenter.my.FaceRecognitionPresenter;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.FaceRecognitionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FaceRecognitionActivity extends BaseActivity<FaceRecognitionPresenter> implements FaceRecognitionContract.View {

    @BindView(R.id.iv_face_recognition_1)
    ImageView ivFaceRecognition1;
    @BindView(R.id.iv_face_recognition_2)
    ImageView ivFaceRecognition2;
    @BindView(R.id.iv_face_recognition_3)
    ImageView ivFaceRecognition3;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    /**
     * Counts the filled slots. Upload is enabled once this reaches 3.
     */
    private int mCount;
    /**
     * Each slot field holds either a compressed local file path or a stored image from
     * getImgListSucc. An empty value means the slot has no photo, and upload leaves it out.
     */
    private String mLeftSideFaceImgUrl;
    private String mFaceImgUrl;
    private String mRightSideFaceImgUrl;
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Matched in onRequestPermissionsResult to pick out this screen's camera permission request.
     */
    private final int REQUEST_CODE_PERMISSIONS = 2;
    /**
     * Path of the latest compressed capture. It is held until detection passes, then copied into
     * the slot named by mType.
     */
    private String mUrl;
    /**
     * File the camera writes to, as returned by PhotoManager.camera. onActivityResult compresses
     * this file.
     */
    private String mPath;
    private PhotoManager mPhotoManager;
    /**
     * Slot chosen by the last tap: 1 left, 2 front, 3 right. It is read only when detection
     * succeeds, so it decides which slot receives the photo.
     */
    private int mType;
    private final int TYPE_LEFT_SIDE_FACE = 1;
    private final int TYPE_FACE = 2;
    private final int TYPE_RIGHT_SIDE_FACE = 3;
    private CustomDialog mCustomDialog;
    private boolean isUpdate;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mPresenter = new FaceRecognitionPresenter();
        // Attaching before the first request lets the presenter send its results back through this
        // view's callbacks.
        mPresenter.attachView(this);

        // The empty request fetches the stored face photo list, which getImgListSucc spreads over
        // the slots.
        mPresenter.getImgList(new BaseRequest<>());
    }

    @Override
    public int getContextView() {
        return R.layout.activity_face_recognition;
    }

    @OnClick({R.id.iv_face_recognition_1, R.id.iv_face_recognition_2, R.id.iv_face_recognition_3, R.id.btn_upload})
    public void onViewClicked(View view) {
        // A tap reported as a repeat is dropped, so one tap opens the camera only once.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_face_recognition_1:
                // The slot type is stored before the permission check because the camera result
                // and the detection answer come back later and rely on it.
                mType = TYPE_LEFT_SIDE_FACE;

                requestMorePermissions();
                break;
            case R.id.iv_face_recognition_2:
                mType = TYPE_FACE;

                requestMorePermissions();
                break;
            case R.id.iv_face_recognition_3:
                mType = TYPE_RIGHT_SIDE_FACE;

                requestMorePermissions();
                break;
            case R.id.btn_upload:
                upload();
                break;
        }
    }

    /**
     * Builds the list in left, front, right order and skips empty slots. For example, with only
     * the front photo set, the list has one entry.
     */
    private void upload() {
        List<String> imgs = new ArrayList<>();
        if (!StringUtil.isEmpty(mLeftSideFaceImgUrl)) {
            imgs.add(mLeftSideFaceImgUrl);
        }
        if (!StringUtil.isEmpty(mFaceImgUrl)) {
            imgs.add(mFaceImgUrl);
        }
        if (!StringUtil.isEmpty(mRightSideFaceImgUrl)) {
            imgs.add(mRightSideFaceImgUrl);
        }

        // Company id and member id come from the current user and are sent as strings, together
        // with the user's name.
        UserEntity user = DApplication.getInstance().getCurrentUser();
        mPresenter.registerFace(new BaseRequest<RequestRegisterFace>()
                .setData(new RequestRegisterFace(String.valueOf(user.getCompanyId()), String.valueOf(user.getMemberId()), user.getName(), imgs)));
    }

    private void camera() {
        // Created on first use and reused, because onActivityResult compresses through the same
        // manager.
        if (mPhotoManager == null) {
            mPhotoManager = new PhotoManager();
        }

        // The capture goes under the external cache imgs folder, and the returned path is what
        // onActivityResult reads back.
        mPath = mPhotoManager.camera(this, getExternalCacheDir() + "/imgs/");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful camera return is handled. A cancelled capture leaves every slot
        // unchanged.
        if (requestCode == PhotoManager.REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            try {
                // Compressed copies go to a separate folder, so the raw capture file is not
                // overwritten.
                String targetDir = getExternalCacheDir() + "/compress_imgs/";
                mPhotoManager.compressImg(FaceRecognitionActivity.this, mPath, targetDir, new PhotoManager.CallBack() {
                    @Override
                    public void onSucc(String path) {
                        // mUrl is set before detection, so detectImageSucc can show this file. A
                        // failed check leaves the slot as it was.
                        mUrl = path;

                        //检测人脸照片
                        if (mPresenter != null) {
                            mPresenter.detectImage(new RequestDetectFaceImage(path));
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        ToastUtils.showLong(error);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong("图片读取失败");
            }
        }
    }

    private void requestMorePermissions() {
        // The lambda opens the camera. When the permission has to be asked first, the answer
        // returns through onRequestPermissionsResult with REQUEST_CODE_PERMISSIONS.
        PermissionUtils.checkAndRequestMorePermissions(FaceRecognitionActivity.this, permissions, REQUEST_CODE_PERMISSIONS, () -> camera());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(FaceRecognitionActivity.this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    camera();
                }

                // A plain refusal does nothing, so tapping a slot again asks once more. Only a
                // refusal marked do-not-ask leads to the settings dialog.
                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {

                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToAppSettingDialog();
                }
            });
        }
    }

    @Override
    public void registerFaceSucc() {
        showCustomDialog();
    }

    private void changeButtonStyle() {
        // Upload stays off until every slot holds a photo. For example, mCount of 2 keeps the
        // button disabled.
        if (mCount >= 3) {
            btnUpload.setEnabled(true);
        } else {
            btnUpload.setEnabled(false);
        }
    }

    @Override
    public void registerFaceFailed(int code, String msg) {
        // Code 400 swaps the server text for a fixed retry message. Any other code shows the
        // message as it came.
        if (code == 400) {
            msg = "照片识别失败，请重试";
        }
        ToastUtils.showLong(msg);
    }

    @Override
    public void detectImageSucc() {
        // The target slot is whatever mType holds when detection answers. If the image fails to
        // load, the matching demo picture is shown instead.
        switch (mType) {
            case TYPE_LEFT_SIDE_FACE:
                Glide.with(FaceRecognitionActivity.this).load(mUrl)
                        .error(R.mipmap.img_face_recognition_demo_1)
                        .into(ivFaceRecognition1);

                mLeftSideFaceImgUrl = mUrl;
                break;
            case TYPE_FACE:
                Glide.with(FaceRecognitionActivity.this).load(mUrl)
                        .error(R.mipmap.img_face_recognition_demo_2)
                        .into(ivFaceRecognition2);

                mFaceImgUrl = mUrl;
                break;
            case TYPE_RIGHT_SIDE_FACE:
                Glide.with(FaceRecognitionActivity.this).load(mUrl)
                        .error(R.mipmap.img_face_recognition_demo_3)
                        .into(ivFaceRecognition3);

                mRightSideFaceImgUrl = mUrl;
                break;
        }

        // A retaken slot is counted once; in update mode the slots start filled from the server.
        mCount = (StringUtil.isEmpty(mLeftSideFaceImgUrl) ? 0 : 1) + (StringUtil.isEmpty(mFaceImgUrl) ? 0 : 1)
                + (StringUtil.isEmpty(mRightSideFaceImgUrl) ? 0 : 1);
        changeButtonStyle();
    }

    @Override
    public void detectImageFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void getImgListSucc(List<String> imgs) {
        // A null or empty list leaves every slot empty and isUpdate false.
        if (imgs == null || imgs.size() == 0) {
            return;
        }
        isUpdate = true;
        // Entries map by position to left, front and right, and any entry past the third is
        // ignored. mCount and the upload button are not changed here.
        for (int i = 0; i < imgs.size(); i++) {
            String img = imgs.get(i);

            if (i == 0) {
                Glide.with(FaceRecognitionActivity.this).load(img)
                        .into(ivFaceRecognition1);

                mLeftSideFaceImgUrl = img;
            } else if (i == 1) {
                Glide.with(FaceRecognitionActivity.this).load(img)
                        .into(ivFaceRecognition2);

                mFaceImgUrl = img;
            } else if (i == 2) {
                Glide.with(FaceRecognitionActivity.this).load(img)
                        .into(ivFaceRecognition3);

                mRightSideFaceImgUrl = img;
            }
        }
    }

    @Override
    public void getImgListFail(String msg) {
        ToastUtils.showLong(msg);
    }

    private void showCustomDialog() {
        View view = View.inflate(this, R.layout.dialog_face_recognition, null);

        FaceRecognitionViewHolder viewHolder = new FaceRecognitionViewHolder(view);

        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 0.74F, Gravity.CENTER);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // Closing the dialog also finishes the activity, which ends the flow once registration
        // succeeds.
        viewHolder.setOnClickListener(v -> {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
                finish();
            }
        });
        // Showing a dialog on a finishing activity's window can throw, so it is skipped then.
        if (!FaceRecognitionActivity.this.isFinishing()) {
            mCustomDialog.show();
        }
    }

    @Override
    public int setTitle() {
        return R.string.face_recognition;
    }

}
