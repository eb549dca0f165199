/*
 * Fills the fragment's recyclerView field from the view with id recyclerView in the given root,
 * and unbind later drops both that field and this binding's own reference to the fragment.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

/**
 * Hand-written in the shape of ButterKnife 10's generated binding (no annotation processor here).
 */
public class OvertimeListFragment_ViewBinding implements Unbinder {
  private OvertimeListFragment target;

  @UiThread
  public OvertimeListFragment_ViewBinding(OvertimeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout has no such id or the view is not a
    // RecyclerView; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
