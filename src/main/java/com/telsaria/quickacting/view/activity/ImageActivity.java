package com.telsaria.quickacting.view.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.base.BaseActivity;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    PhotoView photoView;

    /**
     * Intent extra key that callers must use for the image address.
     */
    public static final String PARAM_IMG_URL = "img_url";

    @Override
    public int getContextView() {
        return R.layout.activity_image;
    }


    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes before Glide is asked to
        // load anything.
        if (bundle == null) {
            finish();
            return;
        }
        String img_url = bundle.getString(PARAM_IMG_URL);
        Glide.with(this).load(img_url).into(photoView);
    }

    @Override
    public void initData() {

    }

    @Override
    public int setTitle() {
        return 0;
    }

    @OnClick(R.id.photo_view)
    public void onViewClicked() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }
}
