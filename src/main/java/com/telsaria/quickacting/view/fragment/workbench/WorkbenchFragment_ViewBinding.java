/*
 * Binds the views of a workbench fragment layout into the fields of a WorkbenchFragment with the
 * ButterKnife library, and wires nine clickable views so each click reaches the fragment's single
 * onViewClicked method. The constructor must run on the UI thread, after the fragment's view
 * hierarchy exists, with source as the root to search. It fills the target's fields and attaches
 * debouncing listeners. unbind later reverses both steps and can run only once per binding.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.telsaria.quickacting.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private WorkbenchFragment target;

  /**
   * References to every view that gets a click listener, held here so unbind can detach those
   * listeners even for views that have no field on the fragment.
   */
  private View tvCompanyNameView;
  private View tvSeeMoreView;
  private View ivSeeMoreArrowView;
  private View vEarlyArrivalView;
  private View vBeLateView;
  private View vOvertimeView;
  private View ivChangeCompanyView;
  private View tvRuleView;
  private View ivRuleArrowView;

  @UiThread
  public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
    this.target = target;

    // Reused as a scratch holder for each view that needs a listener, so the same lookup serves
    // both the listener and the stored reference.
    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type;
    // the quoted text names the field in that error.
    target.rvWorkbench = Utils.findRequiredViewAsType(source, R.id.rv_workbench, "field 'rvWorkbench'", RecyclerView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.radarChart, "field 'chart'", RadarChart.class);
    // This view is both a field and a click target, so it is found once untyped and then cast with
    // castView, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    tvCompanyNameView = view;
    // Each listener calls onViewClicked with the clicked view, so the fragment must tell the nine
    // sources apart by view id. The debouncing base class filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are bound to fields only and get no listener, so unbind just nulls them.
    target.tvCompanyFightingPower = Utils.findRequiredViewAsType(source, R.id.tv_company_fighting_power, "field 'tvCompanyFightingPower'", TextView.class);
    target.tvPeerBenchmark = Utils.findRequiredViewAsType(source, R.id.tv_peer_benchmark, "field 'tvPeerBenchmark'", TextView.class);
    target.tvSalutation = Utils.findRequiredViewAsType(source, R.id.tv_salutation, "field 'tvSalutation'", TextView.class);
    target.tvChangeDate = Utils.findRequiredViewAsType(source, R.id.tv_change_date, "field 'tvChangeDate'", TextView.class);
    target.tvEarlyArrival = Utils.findRequiredViewAsType(source, R.id.tv_early_arrival, "field 'tvEarlyArrival'", TextView.class);
    target.tvBeLate = Utils.findRequiredViewAsType(source, R.id.tv_be_late, "field 'tvBeLate'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
    target.rvToDoApproval = Utils.findRequiredViewAsType(source, R.id.rv_to_do_approval, "field 'rvToDoApproval'", RecyclerView.class);
    target.tvToDoApprovalTotal = Utils.findRequiredViewAsType(source, R.id.tv_to_do_approval_total, "field 'tvToDoApprovalTotal'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // From here on, views are click targets only: nothing is stored on the fragment, and the sole
    // reference lives in this binding.
    view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
    tvSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_see_more_arrow, "method 'onViewClicked'");
    ivSeeMoreArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_early_arrival, "method 'onViewClicked'");
    vEarlyArrivalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_be_late, "method 'onViewClicked'");
    vBeLateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_overtime, "method 'onViewClicked'");
    vOvertimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_company, "method 'onViewClicked'");
    ivChangeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rule_arrow, "method 'onViewClicked'");
    ivRuleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call hits the guard above even though the fields
    // below are still being released.
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its view hierarchy is gone;
    // any later use of these fields then sees null.
    target.rvWorkbench = null;
    target.chart = null;
    target.tvCompanyName = null;
    target.tvCompanyFightingPower = null;
    target.tvPeerBenchmark = null;
    target.tvSalutation = null;
    target.tvChangeDate = null;
    target.tvEarlyArrival = null;
    target.tvBeLate = null;
    target.tvOvertime = null;
    target.segmentControl = null;
    target.rvToDoApproval = null;
    target.tvToDoApprovalTotal = null;
    target.tvTotal = null;
    target.swipeRefreshLayout = null;

    // Each listener captures target, so detaching them stops the views from keeping the fragment
    // reachable. The stored references are then dropped as well.
    tvCompanyNameView.setOnClickListener(null);
    tvCompanyNameView = null;
    tvSeeMoreView.setOnClickListener(null);
    tvSeeMoreView = null;
    ivSeeMoreArrowView.setOnClickListener(null);
    ivSeeMoreArrowView = null;
    vEarlyArrivalView.setOnClickListener(null);
    vEarlyArrivalView = null;
    vBeLateView.setOnClickListener(null);
    vBeLateView = null;
    vOvertimeView.setOnClickListener(null);
    vOvertimeView = null;
    ivChangeCompanyView.setOnClickListener(null);
    ivChangeCompanyView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    ivRuleArrowView.setOnClickListener(null);
    ivRuleArrowView = null;
  }
}
