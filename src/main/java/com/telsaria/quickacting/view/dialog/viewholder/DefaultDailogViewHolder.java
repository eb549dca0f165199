/*
 * Shows one message with cancel and confirm buttons and passes either tap to a listener set by the
 * caller, which tells them apart by view id; taps that come too soon are dropped.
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
 * 默认的确认对话框：一条提示，取消 / 确定交给调用方按 id 区分
 */
public class DefaultDailogViewHolder {
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    private View.OnClickListener mOnClickListener;

    public DefaultDailogViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Can be called any time after construction, because tvMsg is bound in the constructor.
     */
    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (mOnClickListener != null) mOnClickListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
