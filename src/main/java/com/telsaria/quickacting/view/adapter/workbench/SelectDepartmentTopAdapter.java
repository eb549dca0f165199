/*
 * Lists departments by name and sets the selected state of the name view on the row whose position
 * equals mSelectPos. Every other row is set to unselected, so recycled holders do not keep the
 * mark.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;

import java.util.List;

public class SelectDepartmentTopAdapter extends BaseQuickAdapter<DepartmentEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is marked before any call to setSelectPos.
     */
    private int mSelectPos;

    public SelectDepartmentTopAdapter(int layoutResId, @Nullable List<DepartmentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepartmentEntity data) {
        helper.setText(R.id.tv_department_name, data.getDepartmentName());
        boolean isSelect = helper.getAdapterPosition() == mSelectPos;
        TextView textView = helper.getView(R.id.tv_department_name);
        textView.setSelected(isSelect);

    }

    /**
     * Unlike SelectDepartmentAdapter, this does not refresh rows. Callers must notify the adapter
     * for the change to show.
     */
    public void setSelectPos(int selectPos) {
        mSelectPos = selectPos;
    }
}
