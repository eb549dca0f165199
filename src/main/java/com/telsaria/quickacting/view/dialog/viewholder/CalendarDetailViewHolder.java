package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

/**
 * The event menu sheet: edit, cancel the event, or close. Taps go to one listener, told apart by view id.
 */
public class CalendarDetailViewHolder {
    private View.OnClickListener mOnClickListener;

    public CalendarDetailViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.v_edit_calendar, R.id.v_cancel_calendar, R.id.v_cancel})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
