package com.telsaria.quickacting.view.adapter.my;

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
 * Binds one image path or URL per row. An empty string row gets the image click but no delete
 * button and no image.
 */
public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This only applies to rows with a non-empty item. Empty rows always hide the delete button.
     */
    private boolean mShowDelBtn = true;

    public FeedbackAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * This does not refresh any rows, so the change shows only on rows bound afterwards.
     */
    public void setShowDelBtn(boolean showDelBtn) {
        mShowDelBtn = showDelBtn;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, String item) {
        viewHolder.addOnClickListener(R.id.iv_image);
        if (!TextUtils.isEmpty(item)) {
            viewHolder.setVisible(R.id.iv_del, mShowDelBtn);
            viewHolder.addOnClickListener(R.id.iv_del);
            Glide.with(mContext).load(item).into((ImageView)viewHolder.getView(R.id.iv_image));
        } else {
            viewHolder.setVisible(R.id.iv_del, false);
            // A recycled cell may still show the picture of the row it held before.
            Glide.with(mContext).clear((ImageView) viewHolder.getView(R.id.iv_image));
        }

    }
}
