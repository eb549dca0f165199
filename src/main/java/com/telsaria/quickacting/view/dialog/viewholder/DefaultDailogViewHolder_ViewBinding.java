/*
 * Connects DefaultDailogViewHolder to its dialog layout. The constructor assigns tvMsg on target
 * and routes the cancel and confirm taps to target.onClick. unbind nulls tvMsg, detaches both
 * listeners and may run only once.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class DefaultDailogViewHolder_ViewBinding implements Unbinder {
  private DefaultDailogViewHolder target;

  private View btnCancelView;

  private View btnConfirmView;

  @UiThread
  public DefaultDailogViewHolder_ViewBinding(final DefaultDailogViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_msg or if that view is not a TextView.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    // Debounced until the posted re-enable task runs, ahead of onClick's own check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    // The local copy keeps target reachable so tvMsg can be nulled after this.target is cleared.
    DefaultDailogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A setMsg call after this point would find a null view.
    target.tvMsg = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
