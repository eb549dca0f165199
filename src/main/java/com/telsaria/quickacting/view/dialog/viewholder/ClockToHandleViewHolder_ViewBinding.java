/*
 * Connects ClockToHandleViewHolder to its sheet. The constructor finds the replacement-card, leave
 * and go-out views under source and sends every tap to target.onClick. unbind detaches the three
 * listeners and may run only once.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class ClockToHandleViewHolder_ViewBinding implements Unbinder {
  private ClockToHandleViewHolder target;

  private View vReplacementCardView;

  private View vLeaveView;

  private View vGoOutView;

  @UiThread
  public ClockToHandleViewHolder_ViewBinding(final ClockToHandleViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws, naming the onClick method, if the layout lacks this id, so all three ids must be
    // present.
    view = Utils.findRequiredView(source, R.id.v_replacement_card, "method 'onClick'");
    vReplacementCardView = view;
    // Debounced until the posted re-enable task runs; onClick then applies its own double-tap
    // check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_leave, "method 'onClick'");
    vLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_go_out, "method 'onClick'");
    vGoOutView = view;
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
    // Once target is cleared, a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops taps from reaching the holder after unbinding.
    vReplacementCardView.setOnClickListener(null);
    vReplacementCardView = null;
    vLeaveView.setOnClickListener(null);
    vLeaveView = null;
    vGoOutView.setOnClickListener(null);
    vGoOutView = null;
  }
}
