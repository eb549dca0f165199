/*
 * Presents a single list made of the header views, then the inner adapter's rows, then an optional
 * footer view. Every position and view type is translated on each call: header i gets type
 * TYPE_HEADER + i, the footer TYPE_FOOTER, and inner rows keep the inner adapter's own types at
 * positions shifted by the header count. Headers and the footer live in FixedViewHolder and are
 * never bound; only inner rows reach the inner onBindViewHolder. Any header or footer change
 * refreshes the whole list.
 */
package com.telsaria.quickacting.widget.loadrecycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter: header views before its rows, at most one footer view after them (the
 * loading footer of RecyclerViewStateUtils). A data set change of the inner adapter (setNewData) is
 * passed on.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both reserved types sit at the bottom of the int range, so they stay apart from the inner
     * adapter's types unless those are this low; the third header gets MIN_VALUE + 1 + 2.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mFooterView;

    /**
     * Only onChanged is overridden, so only a full data-set change of the inner adapter refreshes
     * this wrapper; range notifications use the observer's empty defaults.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        if (mInnerAdapter != null) {
            mInnerAdapter.registerAdapterDataObserver(mObserver);
        }
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View header) {
        mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public void setFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    private int getInnerCount() {
        return mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 10 rows and a footer give 13 positions, with the footer at position
        // 12.
        return getHeaderViewsCount() + getInnerCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewsCount()) {
            return TYPE_HEADER + position;
        }
        // Example: with 2 headers, position 5 is inner row 3.
        int inner = position - getHeaderViewsCount();
        if (inner < getInnerCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(mFooterView);
        }
        // Reverses getItemViewType: type MIN_VALUE + 2 gives header index 1.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + getHeaderViewsCount()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int inner = position - getHeaderViewsCount();
        // Header and footer holders are skipped, since their views are shown exactly as they were
        // handed in.
        if (!(holder instanceof FixedViewHolder) && inner >= 0 && inner < getInnerCount()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // A view without layout params gets full width and its own height; views that already
            // carry params, such as LoadingFooter, keep theirs.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
