/*
 * Connects an activity's views to its fields and sends clicks on six of them to the activity's
 * onViewClicked, then undoes all of this in unbind. The two-argument constructor does the work by
 * looking up each id under the given source view; the one-argument form passes the window's decor
 * view as that source. Views that only carry a click handler are kept in private fields so that
 * unbind can detach their listeners. unbind can succeed once: target is set to null on the first
 * call, and any later call throws.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class NewCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null is the marker that the bindings have
   * already been cleared.
   */
  private NewCalendarActivity target;

  /**
   * Each stored view is kept only so that unbind can remove the click listener set on it.
   */
  private View btnTitleRightView;

  private View tvRemindView;

  private View vStartTimeView;

  private View vEndTimeView;

  private View tvLabelAddrView;

  private View tvLabelContactView;

  @UiThread
  public NewCalendarActivity_ViewBinding(NewCalendarActivity target) {
    // Using the decor view searches the whole window hierarchy, so every id must exist somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCalendarActivity_ViewBinding(final NewCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    btnTitleRightView = view;
    // Every click listener here forwards to the same onViewClicked, which must tell the views
    // apart by id; the debouncing base class drops a repeated click delivered in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get a field but no click handler, so each is found and cast in one call and no
    // reference is kept for unbind.
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound for clicks only, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.v_start_time, "method 'onViewClicked'");
    vStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_end_time, "method 'onViewClicked'");
    vEndTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_label_contact, "method 'onViewClicked'");
    tvLabelContactView = view;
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
    NewCalendarActivity target = this.target;
    // A second unbind lands here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a call that re-enters during teardown fails fast
    // instead of running twice.
    this.target = null;

    target.btnTitleRight = null;
    target.tvRemind = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.etTitle = null;
    target.tvAddr = null;
    target.rvImg = null;
    target.tvContact = null;
    target.tvTitle = null;

    // Removing each listener drops the anonymous listener's hold on the final target captured in
    // the constructor.
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
    vStartTimeView.setOnClickListener(null);
    vStartTimeView = null;
    vEndTimeView.setOnClickListener(null);
    vEndTimeView = null;
    tvLabelAddrView.setOnClickListener(null);
    tvLabelAddrView = null;
    tvLabelContactView.setOnClickListener(null);
    tvLabelContactView = null;
  }
}
