/*
 * Shows image tiles while a schedule is being created: a non-empty string is a picture loaded with
 * Glide and can show a delete button, while an empty string is an add tile with the platform plus
 * icon. Taps on the image are forwarded as child clicks on every tile, but taps on delete only on
 * picture tiles. setShowDelBtn applies to tiles bound after the call.
 */
package com.telsaria.quickacting.view.adapter.calendar;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;

import java.util.List;

/**
 * @description : 日程图片列表适配器(新建时候)
 */

public class NewCalendarImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The delete button shows by default until a caller turns it off.
     */
    private boolean mShowDelBtn = true;

    public NewCalendarImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public void setShowDelBtn(boolean showDelBtn) {
        mShowDelBtn = showDelBtn;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_image);
        ImageView imageView = helper.getView(R.id.iv_image);
        if (!TextUtils.isEmpty(item)) {
            helper.setVisible(R.id.iv_del, mShowDelBtn);
            helper.addOnClickListener(R.id.iv_del);
            Glide.with(mContext).load(item).into(imageView);
        } else {
            // Empty tiles never show delete, whatever mShowDelBtn holds.
            helper.setVisible(R.id.iv_del, false);
            // A reused tile that showed a picture goes back to the add icon.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        }
    }
}
