/*
 * Lists departments by name and shows a status icon only on the row at the selected position. That
 * position starts at -1, so no row is marked at first.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;

import java.util.List;

/**
 * 部门树下的部门列表
 */
public class SelectDepartmentAdapter extends BaseQuickAdapter<DepartmentEntity, BaseViewHolder> {

    private int mSelectPos=-1;

    public SelectDepartmentAdapter(int layoutResId, @Nullable List<DepartmentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepartmentEntity data) {
        helper.setText(R.id.tv_department_name, data.getDepartmentName());
       // The comparison is made again on every bind, so the mark follows mSelectPos rather than
       // the recycled holder.
       helper.setVisible(R.id.iv_status,mSelectPos==helper.getAdapterPosition());
    }

    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
        // A full redraw is needed because both the previously marked row and the newly marked row
        // change.
        notifyDataSetChanged();
    }
}
