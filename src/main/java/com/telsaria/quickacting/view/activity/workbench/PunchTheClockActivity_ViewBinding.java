/*
 * Connects PunchTheClockActivity to its layout. The constructor looks up 26 views by id into the
 * activity's fields and attaches a click listener to 11 views. All of those listeners call the
 * activity's one onViewClicked with the clicked view, so that method must tell them apart by id.
 * Each listener-bearing view is also kept in a field here, since 8 of them have no field on the
 * activity. unbind, allowed once, nulls every activity field and then removes every listener.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class PunchTheClockActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private PunchTheClockActivity target;
  /**
   * This field and the ten below hold the clicked views only so that unbind can remove their
   * listeners.
   */
  private View vClockInView;
  private View tvOfficeClockLookView;
  private View tvClockOutToHandleView;
  private View tvToHandleView;
  private View ivClockOutToHandleArrowView;
  private View ivToHandleArrowView;
  private View tvUpdateClockView;
  private View ivUpdateClockArrowView;
  private View ivTitleRightView;
  private View ivChangeDateView;
  private View tvChangeDateView;

  @UiThread
  public PunchTheClockActivity_ViewBinding(PunchTheClockActivity target) {
    // The whole window is searched, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchTheClockActivity_ViewBinding(final PunchTheClockActivity target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener, or a listener only.
    View view;
    // Every lookup is required: a missing id or a view of another type throws, so the layout must
    // contain all of these ids.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // ivOfficeClockStatus is filled from iv_clock_in_status, so renaming either side must keep
    // this pairing.
    target.ivOfficeClockStatus = Utils.findRequiredViewAsType(source, R.id.iv_clock_in_status, "field 'ivOfficeClockStatus'", ImageView.class);
    target.tvClockInRange = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_range, "field 'tvClockInRange'", TextView.class);
    // Typed as a plain View, so any widget may sit at this id.
    target.vClockInSecond = Utils.findRequiredView(source, R.id.v_clock_in_second, "field 'vClockInSecond'");
    view = Utils.findRequiredView(source, R.id.v_clock_in, "field 'vClockIn' and method 'onViewClicked'");
    // The same view is stored both on the activity and here, for unbind.
    target.vClockIn = view;
    vClockInView = view;
    // ButterKnife's debouncing listener drops clicks that follow one another before the main
    // thread's next pass, across all of these listeners, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    target.tvClockInAddr = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_addr, "field 'tvClockInAddr'", TextView.class);
    target.tvClockInTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time, "field 'tvClockInTime'", TextView.class);
    // A ConstraintLayout Group sets the visibility of the views it references, so the activity can
    // show or hide all of them through this one field.
    target.groupClockInInfo = Utils.findRequiredViewAsType(source, R.id.group_clock_in_info, "field 'groupClockInInfo'", Group.class);
    target.ivOfficeHoursStatus = Utils.findRequiredViewAsType(source, R.id.iv_office_hours_status, "field 'ivOfficeHoursStatus'", ImageView.class);
    target.tvOfficeHours = Utils.findRequiredViewAsType(source, R.id.tv_office_hours, "field 'tvOfficeHours'", TextView.class);
    target.tvClockInStatus = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_status, "field 'tvClockInStatus'", TextView.class);
    target.tvClockOutTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_out_time, "field 'tvClockOutTime'", TextView.class);
    target.tvClockOutAddr = Utils.findRequiredViewAsType(source, R.id.tv_clock_out_addr, "field 'tvClockOutAddr'", TextView.class);
    target.groupClockOutInfo = Utils.findRequiredViewAsType(source, R.id.group_clock_out_info, "field 'groupClockOutInfo'", Group.class);
    target.ivClosingTimeStatus = Utils.findRequiredViewAsType(source, R.id.iv_closing_time_status, "field 'ivClosingTimeStatus'", ImageView.class);
    target.tvClosingTime = Utils.findRequiredViewAsType(source, R.id.tv_closing_time, "field 'tvClosingTime'", TextView.class);
    target.tvClockOutStatus = Utils.findRequiredViewAsType(source, R.id.tv_clock_out_status, "field 'tvClockOutStatus'", TextView.class);
    target.groupToHandle = Utils.findRequiredViewAsType(source, R.id.group_to_handle, "field 'groupToHandle'", Group.class);
    target.groupClockOutToHandle = Utils.findRequiredViewAsType(source, R.id.group_clock_out_to_handle, "field 'groupClockOutToHandle'", Group.class);
    target.clClockBtn = Utils.findRequiredView(source, R.id.cl_clock_btn, "field 'clClockBtn'");
    target.ivClockInAddr = Utils.findRequiredViewAsType(source, R.id.iv_clock_in_addr, "field 'ivClockInAddr'", ImageView.class);
    target.groupUpdateClock = Utils.findRequiredViewAsType(source, R.id.group_update_clock, "field 'groupUpdateClock'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    // castView checks that the view found above is an ImageView before storing it.
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_date, "field 'tvChangeDate' and method 'onViewClicked'");
    // The date can be changed from this text and from iv_change_date below, and both reach
    // onViewClicked.
    target.tvChangeDate = Utils.castView(view, R.id.tv_change_date, "field 'tvChangeDate'", TextView.class);
    tvChangeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get a listener only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_office_clock_look, "method 'onViewClicked'");
    tvOfficeClockLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_clock_out_to_handle and iv_clock_out_to_handle_arrow, like the other text and arrow pairs
    // below, call the same handler, so onViewClicked receives either id.
    view = Utils.findRequiredView(source, R.id.tv_clock_out_to_handle, "method 'onViewClicked'");
    tvClockOutToHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_handle, "method 'onViewClicked'");
    tvToHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clock_out_to_handle_arrow, "method 'onViewClicked'");
    ivClockOutToHandleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_handle_arrow, "method 'onViewClicked'");
    ivToHandleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_clock, "method 'onViewClicked'");
    tvUpdateClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_clock_arrow, "method 'onViewClicked'");
    ivUpdateClockArrowView = view;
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

  @Override
  @CallSuper
  public void unbind() {
    PunchTheClockActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

    // All 26 fields are nulled, matching the lookups in the constructor one for one.
    target.clRoot = null;
    target.ivOfficeClockStatus = null;
    target.tvClockInRange = null;
    target.vClockInSecond = null;
    target.vClockIn = null;
    target.tvClockIn = null;
    target.tvClockInAddr = null;
    target.tvClockInTime = null;
    target.groupClockInInfo = null;
    target.ivOfficeHoursStatus = null;
    target.tvOfficeHours = null;
    target.tvClockInStatus = null;
    target.tvClockOutTime = null;
    target.tvClockOutAddr = null;
    target.groupClockOutInfo = null;
    target.ivClosingTimeStatus = null;
    target.tvClosingTime = null;
    target.tvClockOutStatus = null;
    target.groupToHandle = null;
    target.groupClockOutToHandle = null;
    target.clClockBtn = null;
    target.ivClockInAddr = null;
    target.groupUpdateClock = null;
    target.ivTitleRight = null;
    target.tvTime = null;
    target.tvChangeDate = null;

    // Each anonymous listener holds the activity through target, so removing the listeners drops
    // those references from the views.
    vClockInView.setOnClickListener(null);
    vClockInView = null;
    tvOfficeClockLookView.setOnClickListener(null);
    tvOfficeClockLookView = null;
    tvClockOutToHandleView.setOnClickListener(null);
    tvClockOutToHandleView = null;
    tvToHandleView.setOnClickListener(null);
    tvToHandleView = null;
    ivClockOutToHandleArrowView.setOnClickListener(null);
    ivClockOutToHandleArrowView = null;
    ivToHandleArrowView.setOnClickListener(null);
    ivToHandleArrowView = null;
    tvUpdateClockView.setOnClickListener(null);
    tvUpdateClockView = null;
    ivUpdateClockArrowView.setOnClickListener(null);
    ivUpdateClockArrowView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    ivChangeDateView.setOnClickListener(null);
    ivChangeDateView = null;
    tvChangeDateView.setOnClickListener(null);
    tvChangeDateView = null;
  }
}
