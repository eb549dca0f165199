/*
 * Connects MonthlyStatisticsFragment's fields and click handling to a view hierarchy, and undoes
 * that in unbind. The constructor looks up each required view in source and fills the fragment's
 * fields. All four clickable views send clicks to onViewClicked. Three of them are only click
 * targets, but they are kept in fields so that unbind can remove their listeners. unbind works
 * once per binding.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class MonthlyStatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that this binding has been released.
   */
  private MonthlyStatisticsFragment target;

  private View tvSelectDepartmentView;
  private View ivPreMonthView;
  private View ivNextMonthView;
  private View ivSelectDepartmentView;

  @UiThread
  public MonthlyStatisticsFragment_ViewBinding(final MonthlyStatisticsFragment target,
                                               View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from
    // source or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // tv_select_department is both a field and a click target, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_select_department, "field 'tvSelectDepartment' and method 'onViewClicked'");
    target.tvSelectDepartment = Utils.castView(view, R.id.tv_select_department, "field 'tvSelectDepartment'", TextView.class);
    tvSelectDepartmentView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled. This adds to the fragment's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre_month, "method 'onViewClicked'");
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_department, "method 'onViewClicked'");
    ivSelectDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyStatisticsFragment target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDate = null;
    target.tvSelectDepartment = null;

    // Removing each listener stops the views from holding the fragment through its anonymous
    // listeners after unbinding.
    tvSelectDepartmentView.setOnClickListener(null);
    tvSelectDepartmentView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    ivSelectDepartmentView.setOnClickListener(null);
    ivSelectDepartmentView = null;
  }
}
