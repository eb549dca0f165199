/*
 * Wires CreateOrJoinActivity's two view fields and its click method to the layout. tv_under_review
 * and rv_under_view are found and stored in the activity. v_create_bg, v_join_bg and btn_back are
 * never stored in the activity. They only get listeners that forward to target.onClick. unbind
 * nulls the two fields, removes the three listeners and fails if it is called twice.
 */
package com.telsaria.quickacting.view.activity.company;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class CreateOrJoinActivity_ViewBinding implements Unbinder {
  private CreateOrJoinActivity target;

  /**
   * These views exist in this binder only, held so that unbind can detach their listeners.
   */
  private View vCreateBgView;
  private View vJoinBgView;
  private View btnBackView;

  @UiThread
  public CreateOrJoinActivity_ViewBinding(CreateOrJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrJoinActivity_ViewBinding(final CreateOrJoinActivity target, View source) {
    this.target = target;

    View view;
    target.tvUnderReview = Utils.findRequiredViewAsType(source, R.id.tv_under_review, "field 'tvUnderReview'", TextView.class);
    target.rvUnderView = Utils.findRequiredViewAsType(source, R.id.rv_under_view, "field 'rvUnderView'", RecyclerView.class);
    // The "method 'onClick'" label means the view is required only for its click binding. A
    // missing id throws with that text.
    view = Utils.findRequiredView(source, R.id.v_create_bg, "method 'onClick'");
    vCreateBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_join_bg, "method 'onClick'");
    vJoinBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    CreateOrJoinActivity target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnderReview = null;
    target.rvUnderView = null;

    vCreateBgView.setOnClickListener(null);
    vCreateBgView = null;
    vJoinBgView.setOnClickListener(null);
    vJoinBgView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
