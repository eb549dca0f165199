/*
 * Connects CalendarDetailsSelectMapViewHolder to its sheet. The constructor finds the map and
 * close views under source and routes their taps to target.onClick. unbind detaches both
 * listeners, and it may be called only once.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class CalendarDetailsSelectMapViewHolder_ViewBinding implements Unbinder {
  private CalendarDetailsSelectMapViewHolder target;

  private View vAmapView;

  private View vCancelView;

  @UiThread
  public CalendarDetailsSelectMapViewHolder_ViewBinding(final CalendarDetailsSelectMapViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws, naming the onClick method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.v_amap, "method 'onClick'");
    vAmapView = view;
    // Taps arriving before the posted re-enable task has run are dropped here, before onClick
    // applies its own double-tap check.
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
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vAmapView.setOnClickListener(null);
    vAmapView = null;
    vCancelView.setOnClickListener(null);
    vCancelView = null;
  }
}
