/*
 * Connects CalendarDetailViewHolder to its inflated sheet. The constructor finds the edit,
 * cancel-event and close views under source and routes every tap to target.onClick. unbind
 * detaches those listeners, and it may be called only once. Each view reference is kept in a field
 * so that unbind can reach it.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class CalendarDetailViewHolder_ViewBinding implements Unbinder {
  private CalendarDetailViewHolder target;

  private View vEditCalendarView;

  private View vCancelCalendarView;

  private View vCancelView;

  @UiThread
  public CalendarDetailViewHolder_ViewBinding(final CalendarDetailViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the onClick method, if source has no view with this id, so
    // the sheet layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.v_edit_calendar, "method 'onClick'");
    vEditCalendarView = view;
    // DebouncingOnClickListener ignores further taps until a task it posts on the main thread
    // re-enables it. This filter runs before the NoDoubleClickUtils check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cancel_calendar, "method 'onClick'");
    vCancelCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onClick'");
    vCancelView = view;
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
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops later taps from reaching a holder whose bindings are gone.
    vEditCalendarView.setOnClickListener(null);
    vEditCalendarView = null;
    vCancelCalendarView.setOnClickListener(null);
    vCancelCalendarView = null;
    vCancelView.setOnClickListener(null);
    vCancelView = null;
  }
}
