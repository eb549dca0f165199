/*
 * Shows a contact's name and number and forwards the call, text-message and cancel taps to a
 * listener set by the caller, which tells them apart by view id; taps that come too soon are
 * dropped.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.utils.NoDoubleClickUtils;

/**
 * 手机联系人对话框：姓名、号码，打电话 / 发短信 / 取消
 */
public class PhoneContactsViewHolder {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    private View.OnClickListener mOnClickListener;

    public PhoneContactsViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Fills both labels in one call; a null name or number shows as empty text.
     */
    public void setTvTitle(String name, String mobile) {
        tvName.setText(name);
        tvPhoneNum.setText(mobile);
    }

    @OnClick({R.id.v_call, R.id.v_send_msg, R.id.v_cancel})
    public void onClick(View view) {
        // Drops the tap before the listener is reached if it follows the previous one too closely.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
