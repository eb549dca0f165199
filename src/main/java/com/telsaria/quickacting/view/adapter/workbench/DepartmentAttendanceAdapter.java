/*
 * Binds each department to a row showing its name, a progress bar of checked-in members against
 * all members, and the same two counts as text.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.DepartmentStatisticsEntity;

import java.util.List;

/**
 * Description：
 * <p>
 * 部门考勤
 */
public class DepartmentAttendanceAdapter extends BaseQuickAdapter<DepartmentStatisticsEntity, BaseViewHolder> {

    public DepartmentAttendanceAdapter(int layoutResId, @Nullable List<DepartmentStatisticsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DepartmentStatisticsEntity data) {
        holder.setText(R.id.tv_department_name, data.getDepartmentName());
        // The bar fills in proportion: with 15 members and 12 checked in, a max of 15 and a
        // progress of 12 show it four-fifths full.
        ProgressBar progressbar = holder.getView(R.id.progressbar);
        // max first, so the progress is not clamped to the previous max
        progressbar.setMax(data.getDepartmentMemberNum());
        progressbar.setProgress(data.getDepartmentCheckMemberNum());

        // The text uses the same counts as the bar, checked-in first; for example, 12 and 15 give
        // "12/15".
        holder.setText(R.id.tv_attendance,
                String.format("%d/%d", data.getDepartmentCheckMemberNum(), data.getDepartmentMemberNum()));
    }
}
