/*
 * Profile screen for the user's name and avatar. initData asks UserInfoPresenter for the profile,
 * and showUserInfo fills the fields and records the avatar in mAvatar. Tapping the avatar opens a
 * dialog to take a photo or pick one from the album; the chosen file is compressed by PhotoManager
 * and saved at once with the current name. The Save button sends the name with mAvatar, and
 * updateHeadPortraitSucc copies the sent request into the current user and the database.
 */
package com.telsaria.quickacting.view.activity.my;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.telsaria.quickacting.DApplication;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.api.Constant;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.contract.my.UserInfoContract;
import com.telsaria.quickacting.db.DBService;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.RequestUpdateHeadPortrait;
import com.telsaria.quickacting.entity.my.RequestUserInfo;
import com.telsaria.quickacting.entity.my.UserInfoEntity;
import com.telsaria.quickacting.manager.PhotoManager;
import com.telsaria.quickacting.presenter.my.UserInfoPresenter;
import com.telsaria.quickacting.utils.PermissionUtils;
import com.telsaria.quickacting.utils.StringUtil;
import com.telsaria.quickacting.utils.ToastUtils;
import com.telsaria.quickacting.view.dialog.CustomDialog;
import com.telsaria.quickacting.view.dialog.viewholder.UserInfoViewHolder;

import java.io.File;

/**
 * 个人信息：头像（拍照或相册）、姓名；保存后以 RESULT_CODE_USER_INFO 返回，"我的"页刷新
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Request code for the album pick; a camera shot returns with PhotoManager.REQUEST_CODE_CAMERA
     * instead.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Request code for the camera permission, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 2;

    private ImageView ivHeadPortrait;
    private EditText etName;
    private CustomDialog mCustomDialog;
    private PhotoManager mPhotoManager = new PhotoManager();
    /**
     * Path of the uncompressed image, set by camera() before the shot is taken or from the picked
     * file, then read in onActivityResult.
     */
    private String mPath;
    /**
     * Avatar last loaded or saved; Save sends it, so a change to the name alone keeps the same
     * avatar.
     */
    private String mAvatar;
    /**
     * Last sent request, read back by updateHeadPortraitSucc.
     */
    private RequestUpdateHeadPortrait mRequest;

    @Override
    public int setTitle() {
        return R.string.user_info;
    }

    @Override
    public int getContextView() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        ivHeadPortrait = findViewById(R.id.iv_head_portrait);
        etName = findViewById(R.id.et_name);
        ivHeadPortrait.setOnClickListener(v -> showAddImgDialog());
        TextView btnTitleRight = findViewById(R.id.btn_title_right);
        btnTitleRight.setVisibility(View.VISIBLE);
        btnTitleRight.setText(R.string.save);
        btnTitleRight.setOnClickListener(v -> save(mAvatar));
    }

    @Override
    public void initData() {
        mPresenter = new UserInfoPresenter();
        mPresenter.attachView(this);
        mPresenter.getUserInfo(new RequestUserInfo());
    }

    private void save(String avatar) {
        // Trimmed, so surrounding spaces are neither checked nor sent.
        String name = etName.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtils.showLong(R.string.user_info_name_hint);
            return;
        }
        // Stored before sending, because the success callback takes the saved values from it.
        mRequest = new RequestUpdateHeadPortrait(name, avatar);
        mPresenter.updateHeadPortrait(mRequest);
    }

    private void showAddImgDialog() {
        View view = View.inflate(this, R.layout.dialog_user_info, null);
        UserInfoViewHolder viewHolder = new UserInfoViewHolder(view);
        mCustomDialog = new CustomDialog(this, view, R.style.custom_dialog, 1F);
        mCustomDialog.setCanceledOnTouchOutside(true);
        viewHolder.setOnClickListener(v -> {
            if (v.getId() == R.id.v_camera) {
                // camera runs through the callback given here, or from onRequestPermissionsResult
                // once the request under REQUEST_CODE_PERMISSIONS is answered with the permission.
                PermissionUtils.checkAndRequestMorePermissions(this, new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE_PERMISSIONS, this::camera);
            } else if (v.getId() == R.id.v_photo_album) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_CHOOSE);
            }
            // Dismissed after any tap the holder reports, whichever branch ran.
            mCustomDialog.dismiss();
        });
        if (!isFinishing()) {
            mCustomDialog.show();
        }
    }

    private void camera() {
        // PhotoManager returns the file path the photo will be written to; the result comes back
        // with PhotoManager.REQUEST_CODE_CAMERA.
        mPath = mPhotoManager.camera(this, getExternalCacheDir() + Constant.IMG_CACHE_DIR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE) {
            // A URI that resolves to no file is reported as unreadable.
            File file = UriUtils.uri2File(data.getData());
            if (file == null) {
                ToastUtils.showLong("图片读取失败");
                return;
            }
            mPath = file.getAbsolutePath();
        } else if (requestCode != PhotoManager.REQUEST_CODE_CAMERA) {
            // Any other request code is ignored; a camera result falls through with mPath already
            // set by camera().
            return;
        }
        // Compressed into a separate cache folder. On success the compressed path is saved
        // straight away with the name in etName, so an empty name stops it with a toast.
        mPhotoManager.compressImg(this, mPath, getExternalCacheDir() + Constant.IMG_COMPRESSCACHE_DIR, new PhotoManager.CallBack() {
            @Override
            public void onSucc(String path) {
                save(path);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    camera();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    // When the user has asked not to be asked again, showToAppSettingDialog is
                    // shown instead.
                    showToAppSettingDialog();
                }
            });
        }
    }

    private void showAvatar(String avatar) {
        // Stored even when empty, but Glide loads only a non-empty value, so an empty one leaves
        // the image view as it was.
        mAvatar = avatar;
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(ivHeadPortrait);
        }
    }

    @Override
    public void showUserInfo(UserInfoEntity entity) {
        etName.setText(entity.getName());
        ((TextView) findViewById(R.id.tv_phone_num)).setText(entity.getMobile());
        ((TextView) findViewById(R.id.tv_company_name)).setText(entity.getCompanyName());
        ((TextView) findViewById(R.id.tv_department_name)).setText(entity.getDepartmentName());
        ((TextView) findViewById(R.id.tv_position)).setText(entity.getPosition());
        showAvatar(entity.getAvatar());
    }

    @Override
    public void getUserInfoFailed(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void updateHeadPortraitSucc() {
        UserEntity user = DApplication.getInstance().getCurrentUser();
        // The name is always updated, since every request carries it.
        user.setName(mRequest.getName());
        if (mRequest.getAvatar() != null) {
            // null: none was sent and the server keeps its avatar
            user.setAvatar(mRequest.getAvatar());
            showAvatar(mRequest.getAvatar());
        }
        DBService.getInstance(this).updateUser(user);
        ToastUtils.showLong(R.string.save_succ);
        // Sets the result but keeps the screen open.
        setResult(Constant.RESULT_CODE_USER_INFO);
    }

    @Override
    public void updateHeadPortraitFailed(String msg) {
        ToastUtils.showLong(msg);
    }
}
