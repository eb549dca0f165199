// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by this machine's registries): the members the app calls.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * An adapter whose list mixes section heads ({@code isHeader} entities, filled in by
 * {@link #convertHead}) with items (filled in by {@link #convert}), each kind with its own layout.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    /**
     * Fills the row of a section head.
     */
    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDataViewType(int index) {
        return mData.get(index).isHeader ? SECTION_HEADER_VIEW : super.getDataViewType(index);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, mData.get(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
