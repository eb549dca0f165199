/*
 * Passes the single confirm tap to a listener set by the caller. Unlike the other sheets, it has
 * no double-tap check of its own, so only the binding's debouncing applies.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;

/**
 * 人脸注册成功对话框：点"知道了"关闭
 */
public class FaceRecognitionViewHolder {
    private View.OnClickListener mOnClickListener;

    public FaceRecognitionViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        // When no listener is set, the tap is ignored.
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
