/*
 * Binds NextDepartmentFragment's list field to the layout's recyclerView id and clears it again on
 * unbind.
 */
package com.telsaria.quickacting.view.fragment.contacts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class NextDepartmentFragment_ViewBinding implements Unbinder {
  private NextDepartmentFragment target;

  @UiThread
  public NextDepartmentFragment_ViewBinding(NextDepartmentFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no RecyclerView with this id.
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvDepartment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextDepartmentFragment target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDepartment = null;
  }
}
