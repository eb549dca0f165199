/*
 * Binds the recyclerView id in the fragment's layout to target.mRecyclerView, and on unbind clears
 * that field, once only, so the fragment stops holding the view.
 */
package com.telsaria.quickacting.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class LazyBaseLoadMoreFragment_ViewBinding implements Unbinder {
  private LazyBaseLoadMoreFragment target;

  @UiThread
  public LazyBaseLoadMoreFragment_ViewBinding(LazyBaseLoadMoreFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyBaseLoadMoreFragment target = this.target;
    // A second unbind throws because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
