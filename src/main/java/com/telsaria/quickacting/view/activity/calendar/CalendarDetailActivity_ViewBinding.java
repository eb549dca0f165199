/*
 * Wires CalendarDetailActivity's view fields and click handling, and undoes that wiring. The
 * constructor looks up each required view by id under the source view and assigns the typed
 * fields. For the five clickable views it also keeps the view and attaches a debouncing listener
 * that forwards to onViewClicked. unbind nulls the target's fields, removes those listeners and
 * clears the target, so it may run only once per binding.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class CalendarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private CalendarDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvAddrView;

  private View tvContactView;

  private View ivTitleRightView;

  private View tvLabelContactView;

  private View tvLabelAddrView;

  @UiThread
  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarDetailActivity_ViewBinding(final CalendarDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    // The address view is both a field and a click source, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'tvAddr' and method 'onViewClicked'");
    target.tvAddr = Utils.castView(view, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    tvAddrView = view;
    // Each of these listeners calls doClick only when no other click has just been handled, which
    // adds to the debounce check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight' and method 'onViewClicked'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivContactArrow = Utils.findRequiredViewAsType(source, R.id.iv_contact_arrow, "field 'ivContactArrow'", ImageView.class);
    target.ivAddrArrow = Utils.findRequiredViewAsType(source, R.id.iv_addr_arrow, "field 'ivAddrArrow'", ImageView.class);
    // The label views are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_label_contact, "method 'onViewClicked'");
    tvLabelContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_addr, "method 'onViewClicked'");
    tvLabelAddrView = view;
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
    CalendarDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvRemind = null;
    target.tvAddr = null;
    target.tvContact = null;
    target.recyclerView = null;
    target.ivTitleRight = null;
    target.ivContactArrow = null;
    target.ivAddrArrow = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    tvAddrView.setOnClickListener(null);
    tvAddrView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
    tvLabelContactView.setOnClickListener(null);
    tvLabelContactView = null;
    tvLabelAddrView.setOnClickListener(null);
    tvLabelAddrView = null;
  }
}
