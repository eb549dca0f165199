/*
 * Binds statistic counts as fixed-width cells, each showing a number and its label, sized so that
 * six cells fit across the screen.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import java.util.List;

/**
 * Description：每日统计
 */
public class DailyStatisticsNumAdapter extends BaseQuickAdapter<StatisticsNumEntity, BaseViewHolder> {

    public DailyStatisticsNumAdapter(int layoutResId, @Nullable List<StatisticsNumEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StatisticsNumEntity data) {
        ViewGroup view = (ViewGroup) holder.getConvertView();
        // Six cells share the screen width minus 40 dp; for example, a 1080 px screen at density 3
        // gives (1080 − 120) / 6 = 160 px, and integer division drops any remainder.
        int itemW= (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(40)) / 6;
        ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(itemW, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        // Appending "" turns the count into text, so setText shows the number rather than treating
        // it as a string resource id.
        holder.setText(R.id.tv_num, data.getNum() + "");
        holder.setText(R.id.tv_value, data.getValue());
    }
}
