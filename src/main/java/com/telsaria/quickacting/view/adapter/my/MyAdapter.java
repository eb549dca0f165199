/*
 * Binds each Integer in the list into the row's tv_name text view.
 */
package com.telsaria.quickacting.view.adapter.my;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telsaria.quickacting.R;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public MyAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Integer item) {
        // The Integer unboxes to the setText overload that takes a string resource id, so the
        // items are resource ids.
        baseViewHolder.setText(R.id.tv_name, item);
    }
}
