/*
 * Forwards taps on the replacement-card, leave and go-out items to one listener set by the caller,
 * which tells them apart by view id. A tap that comes too soon after the previous one is dropped,
 * and taps do nothing while no listener is set.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

/**
 * 去处理：补卡、请假、外出，点击交给调用方按 id 区分
 */
public class ClockToHandleViewHolder {
    private View.OnClickListener mOnClickListener;

    public ClockToHandleViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.v_replacement_card, R.id.v_leave, R.id.v_go_out})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
