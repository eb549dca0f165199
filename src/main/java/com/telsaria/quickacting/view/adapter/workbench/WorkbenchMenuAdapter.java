/*
 * Binds each WorkbenchMenu to a cell with its icon, loaded through Glide, and its title.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.WorkbenchMenu;

import java.util.List;

/**
 * 功能列表
 */
public class WorkbenchMenuAdapter extends BaseQuickAdapter<WorkbenchMenu, BaseViewHolder> {
    public WorkbenchMenuAdapter(int layoutResId, @Nullable List<WorkbenchMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorkbenchMenu item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Loading on every bind replaces the image a recycled cell held, and Glide cancels any
        // earlier request made for this view.
        Glide.with(mContext).load(item.getIcon()).into(ivIcon);
        helper.setText(R.id.tv_name, item.getTitle());

    }
}
