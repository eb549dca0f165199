// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by this machine's registries): the members the app calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that finds the row's views by id (caching them) and sets them up. The setters
 * return the holder, so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    /** The adapter that created this holder; it receives the child clicks. */
    BaseQuickAdapter<?, ?> mAdapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    /**
     * The row's root view.
     */
    public View getConvertView() {
        return itemView;
    }

    /**
     * The view with this id in the row, or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    /**
     * Shows the view, or hides it while keeping its space (INVISIBLE).
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Makes these child views report their clicks to the adapter's OnItemChildClickListener.
     * Ids the row does not have are skipped.
     */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (mAdapter != null) {
                        mAdapter.onChildClick(this, v);
                    }
                });
            }
        }
        return this;
    }
}
