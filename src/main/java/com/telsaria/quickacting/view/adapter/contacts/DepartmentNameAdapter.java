/*
 * Shows a sequence of department names in which one position is marked selected and every entry
 * except the last shows an arrow view. The selection index is kept in the adapter and applied to
 * each row as it binds.
 */
package com.telsaria.quickacting.view.adapter.contacts;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.contacts.DepartmentEntity;

import java.util.List;

public class DepartmentNameAdapter extends BaseQuickAdapter<DepartmentEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected until setSelectPos is called.
     */
    private int mSelectPos;

    public DepartmentNameAdapter(int layoutResId, @Nullable List<DepartmentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DepartmentEntity item) {
        if (item == null){
            return;
        }

        int adapterPosition = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.tv_department_name);
        textView.setSelected(adapterPosition == mSelectPos);
        textView.setText(item.getDepartmentName());

        // Both branches set the arrow's visibility, so a recycled row that was once the last one
        // gets its arrow back.
        if (adapterPosition == getData().size() - 1) {
            helper.setVisible(R.id.iv_arrow, false);
        }else {
            helper.setVisible(R.id.iv_arrow, true);
        }

    }

    /**
     * This only stores the index, and rows show the new selection once they are bound again, for
     * example after a notify call.
     */
    public void setSelectPos(int mSelectPos) {
        this.mSelectPos = mSelectPos;
    }
}
