/*
 * Binds DailyStatisticsDetailsActivity's list and title views from a view tree and clears them on
 * unbind. There are no click listeners, so unbind only nulls the two fields.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

/**
 * Hand-written in the shape of ButterKnife 10's generated binding (no annotation processor here).
 */
public class DailyStatisticsDetailsActivity_ViewBinding implements Unbinder {
  private DailyStatisticsDetailsActivity target;

  @UiThread
  public DailyStatisticsDetailsActivity_ViewBinding(DailyStatisticsDetailsActivity target) {
    // Uses the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyStatisticsDetailsActivity_ViewBinding(DailyStatisticsDetailsActivity target, View source) {
    this.target = target;

    // A missing id throws, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyStatisticsDetailsActivity target = this.target;
    // Fails on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
  }
}
