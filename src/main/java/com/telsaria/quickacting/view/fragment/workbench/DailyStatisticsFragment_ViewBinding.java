/*
 * Connects DailyStatisticsFragment to its inflated layout: it looks up each annotated view by id,
 * assigns it to the fragment's field, and sends taps on five views to onViewClicked. The
 * constructor needs a layout that holds every one of these ids. unbind reverses the work, and
 * after unbind the fragment's view fields are null, so they must not be used.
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

import com.github.lzyzsd.circleprogress.ArcProgress2;
import com.telsaria.quickacting.R;
import com.stx.xhb.androidx.XBanner;

public class DailyStatisticsFragment_ViewBinding implements Unbinder {
  private DailyStatisticsFragment target;

  /**
   * A reference to each clickable view is kept here, including the views the fragment has no field
   * for, so that unbind can remove their listeners.
   */
  private View arcProgress2View;
  private View tvChangeDateView;
  private View tvSeeMoreView;
  private View ivSeeMoreArrowView;
  private View ivChangeDateView;

  @UiThread
  public DailyStatisticsFragment_ViewBinding(final DailyStatisticsFragment target, View source) {
    this.target = target;

    // Each lookup is "required": if an id is missing or its view has the wrong type, the
    // constructor throws, naming the field, instead of leaving the field null.
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.rvDepartmentAttendance = Utils.findRequiredViewAsType(source, R.id.rv_department_attendance, "field 'rvDepartmentAttendance'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.arc_progress2, "field 'arcProgress2' and method 'onViewClicked'");
    target.arcProgress2 = Utils.castView(view, R.id.arc_progress2, "field 'arcProgress2'", ArcProgress2.class);
    arcProgress2View = view;
    // The debouncing listener drops a repeat tap that follows too closely before it reaches
    // onViewClicked. The fragment also has its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_date, "field 'tvChangeDate' and method 'onViewClicked'");
    target.tvChangeDate = Utils.castView(view, R.id.tv_change_date, "field 'tvChangeDate'", TextView.class);
    tvChangeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_more_arrow, "method 'onViewClicked'");
    ivSeeMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_date, "method 'onViewClicked'");
    ivChangeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called only once: a second call finds target already null and throws. The fragment
   * fields are cleared and every listener is removed, so none of these views still points back to
   * the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNum = null;
    target.banner = null;
    target.rvDepartmentAttendance = null;
    target.arcProgress2 = null;
    target.tvChangeDate = null;

    arcProgress2View.setOnClickListener(null);
    arcProgress2View = null;
    tvChangeDateView.setOnClickListener(null);
    tvChangeDateView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
    ivSeeMoreArrowView.setOnClickListener(null);
    ivSeeMoreArrowView = null;
    ivChangeDateView.setOnClickListener(null);
    ivChangeDateView = null;
  }
}
