/*
 * Binds the confirm button of the selected-contacts screen as a field with a click handler
 * forwarding to onViewClicked, and binds its RecyclerView as a plain field. unbind resets both
 * fields and the listener, and throws if called a second time.
 */
package com.telsaria.quickacting.view.activity.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class SelectedContactActivity_ViewBinding implements Unbinder {
  private SelectedContactActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnTitleRightView;

  @UiThread
  public SelectedContactActivity_ViewBinding(SelectedContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedContactActivity_ViewBinding(final SelectedContactActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once for both uses: stored as a TextView field and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click handler, so the view is found and cast in one step and not kept for unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedContactActivity target = this.target;
    // Null here means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleRight = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the captured activity.
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
  }
}
