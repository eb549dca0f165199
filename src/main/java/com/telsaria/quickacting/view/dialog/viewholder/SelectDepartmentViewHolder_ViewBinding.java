/*
 * Wires a SelectDepartmentViewHolder to its layout. It looks up the two RecyclerViews and assigns
 * them to the holder's fields, and routes taps on the confirm and cancel views to the holder's
 * onClick. The clickable views are kept so that unbind can detach their listeners and clear every
 * field. unbind may run once, and a second call throws IllegalStateException.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class SelectDepartmentViewHolder_ViewBinding implements Unbinder {
  private SelectDepartmentViewHolder target;

  private View tvConfirmView;

  private View tvCancelView;

  @UiThread
  public SelectDepartmentViewHolder_ViewBinding(final SelectDepartmentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent from source or
    // the view is not a RecyclerView.
    target.rvSelectDepartment = Utils.findRequiredViewAsType(source, R.id.rv_select_department, "field 'rvSelectDepartment'", RecyclerView.class);
    target.rvDepartmentList = Utils.findRequiredViewAsType(source, R.id.rv_department_list, "field 'rvDepartmentList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    // Both views share the holder's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above.
    this.target = null;

    target.rvSelectDepartment = null;
    target.rvDepartmentList = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
