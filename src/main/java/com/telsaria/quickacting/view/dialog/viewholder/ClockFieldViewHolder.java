/*
 * Drives the field clock-in sheet. The caller fills in the time and the address, photos are added
 * one at a time by file path, and the three taps go to a Callback. The clock-in tap hands over the
 * trimmed remark, while the collected photo paths are read separately through getPhotos.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外勤打卡对话框：时间、地点、备注和拍的照片
 */
public class ClockFieldViewHolder {
    @BindView(R.id.tv_clock_time)
    TextView tvClockTime;
    @BindView(R.id.tv_clock_addr)
    TextView tvClockAddr;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;

    /**
     * Must not be null, since onClick calls it without a check.
     */
    private final Callback mCallback;
    /**
     * Holds the paths in the order they were added; refreshPhotoView is the only method here that
     * adds to it, and no method here removes from it.
     */
    private final List<String> mPhotos = new ArrayList<>();

    public ClockFieldViewHolder(View view, Callback callback) {
        mCallback = callback;
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.iv_close, R.id.v_add_photo, R.id.btn_clock_field})
    public void onClick(View view) {
        // A tap too close to the previous one is dropped before any callback runs.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_close:
                mCallback.close();
                break;
            case R.id.v_add_photo:
                mCallback.addPhotos();
                break;
            case R.id.btn_clock_field:
                // The remark is trimmed, so a remark made only of spaces arrives as an empty
                // string.
                mCallback.clockField(etRemark.getText().toString().trim());
                break;
        }
    }

    public void setClockTime(long millis) {
        // Shows only the time of day in 24-hour form; for example, 9:05:07 pm is shown as
        // 21:05:07.
        tvClockTime.setText(TimeUtils.millis2String(millis, "HH:mm:ss"));
    }

    public void setClockAddr(String addr) {
        tvClockAddr.setText(addr);
    }

    /**
     * 拍照压缩后加入一张照片
     */
    public void refreshPhotoView(Context context, String path) {
        mPhotos.add(path);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Decodes the whole file on the calling thread, and the view then crops it to a 56 dp
        // square. If decoding fails, the square stays empty but the path is still recorded.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        int size = ConvertUtils.dp2px(56);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = ConvertUtils.dp2px(8);
        llPhotos.addView(imageView, params);
    }

    /**
     * 已加入的照片路径
     */
    public List<String> getPhotos() {
        // Returns the live list, not a copy, so any change the caller makes to it shows up here as
        // well.
        return mPhotos;
    }

    /**
     * Each method answers one tappable view: clock-in, close or add-photo.
     */
    public interface Callback {
        void clockField(String content);

        void close();

        void addPhotos();
    }
}
