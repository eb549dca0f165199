/*
 * Assigns DepartmentAttendanceDetailsActivity's four annotated view fields from the inflated
 * layout by id and nulls them again on unbind. It sets no click listeners, so unbind only clears
 * the fields.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress2;
import com.telsaria.quickacting.R;

public class DepartmentAttendanceDetailsActivity_ViewBinding implements Unbinder {
  private DepartmentAttendanceDetailsActivity target;

  @UiThread
  public DepartmentAttendanceDetailsActivity_ViewBinding(
      DepartmentAttendanceDetailsActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentAttendanceDetailsActivity_ViewBinding(
      DepartmentAttendanceDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has the wrong type, so the layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.arcProgress2 = Utils.findRequiredViewAsType(source, R.id.arc_progress2, "field 'arcProgress2'", ArcProgress2.class);
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
    target.rvAttendanceDetails = Utils.findRequiredViewAsType(source, R.id.rv_attendance_details, "field 'rvAttendanceDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentAttendanceDetailsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.arcProgress2 = null;
    target.rvNum = null;
    target.rvAttendanceDetails = null;
  }
}
