/*
 * Forwards taps on the camera, photo-album and cancel views to a single caller-supplied listener,
 * which tells them apart by the clicked view; taps rejected by NoDoubleClickUtils, or made before
 * a listener is set, are dropped.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

public class UserInfoViewHolder {
    private View.OnClickListener mOnClickListener;

    public UserInfoViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.v_camera, R.id.v_photo_album,R.id.v_cancel})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener = onClickListener;
    }
}
