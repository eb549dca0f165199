/*
 * Binds each StatisticsNumEntity to a row that shows its number followed by 人 and its value text,
 * and shows the separator line only between rows.
 */
package com.telsaria.quickacting.view.adapter.workbench;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;
import com.telsaria.quickacting.entity.workbench.StatisticsNumEntity;

import java.util.List;

public class MonthlyStatisticsAdapter extends BaseQuickAdapter<StatisticsNumEntity, BaseViewHolder> {

    public MonthlyStatisticsAdapter(int layoutResId, @Nullable List<StatisticsNumEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StatisticsNumEntity data) {
        helper.setText(R.id.tv_num,String.format("%d人",data.getNum()));
        helper.setText(R.id.tv_value,data.getValue());

        // The separator shows on every row but the last: with 4 items, positions 0 to 2 show
        // v_line_1, and position 3 hides it because size()-1 is 3.
        helper.setVisible(R.id.v_line_1,helper.getAdapterPosition()!=(getData().size()-1));
    }
}
