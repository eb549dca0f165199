/*
 * Binds MyFragment's views by id and sends clicks on the avatar, the company name and the select
 * icon to onViewClicked through debouncing listeners. The constructor expects a view that contains
 * every required id. unbind reverses all of it and may run only once.
 */
package com.telsaria.quickacting.view.fragment.my;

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

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These views are kept so unbind can remove their listeners; the select icon has no field in the
   * fragment.
   */
  private View ivHeadPortraitView;
  private View tvCompanyNameView;
  private View ivSelectCompanyView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onViewClicked'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    ivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    tvCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_select_company, "method 'onViewClicked'");
    ivSelectCompanyView = view;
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
    MyFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvCompanyName = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    ivHeadPortraitView.setOnClickListener(null);
    ivHeadPortraitView = null;
    tvCompanyNameView.setOnClickListener(null);
    tvCompanyNameView = null;
    ivSelectCompanyView.setOnClickListener(null);
    ivSelectCompanyView = null;
  }
}
