/*
 * Wires the contact-picking screen to its views: one field for the selected-count label, plus
 * click forwarding to onViewClicked for four views. The two-argument constructor looks up each id
 * under the source view, and the one-argument form uses the window's decor view. unbind resets the
 * field and removes every listener; it works once and throws on any later call.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class SelectContactActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind has run; unbind uses this null check to reject repeated calls.
   */
  private SelectContactActivity target;

  /**
   * These four stored views exist only so unbind can remove their listeners.
   */
  private View tvSelectedView;

  private View ivArrowView;

  private View btnFinishView;

  private View btnBackView;

  @UiThread
  public SelectContactActivity_ViewBinding(SelectContactActivity target) {
    // The decor view covers the whole window, so the ids are searched across the entire activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectContactActivity_ViewBinding(final SelectContactActivity target, View source) {
    this.target = target;

    View view;
    // This view is both assigned to a field and given a click handler, so it is found first and
    // then cast, with the view stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views: no field on the activity, just a listener forwarding to onViewClicked,
    // which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
    ivArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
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
    SelectContactActivity target = this.target;
    // The first unbind nulls target, so reaching this with null means bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelected = null;

    // Detaching each listener removes the anonymous class's hold on the captured target.
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
