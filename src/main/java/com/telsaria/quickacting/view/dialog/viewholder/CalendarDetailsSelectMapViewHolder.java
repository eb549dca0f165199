package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

/**
 * The navigation sheet of an event's address: open the map app, or close. Taps go to one listener, told apart by view id.
 */
public class CalendarDetailsSelectMapViewHolder {
    private View.OnClickListener mOnClickListener;

    public CalendarDetailsSelectMapViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.v_amap, R.id.v_cancel})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
