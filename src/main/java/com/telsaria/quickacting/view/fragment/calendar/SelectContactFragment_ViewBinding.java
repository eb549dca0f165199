/*
 * Binds SelectContactFragment's list to R.id.recyclerView and forwards taps on v_phone_contact,
 * through a debouncing listener, to the no-argument onViewClicked. Both lookups require the view
 * to exist.
 */
package com.telsaria.quickacting.view.fragment.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class SelectContactFragment_ViewBinding implements Unbinder {
  private SelectContactFragment target;

  private View vPhoneContactView;

  @UiThread
  public SelectContactFragment_ViewBinding(final SelectContactFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_phone_contact, "method 'onViewClicked'");
    vPhoneContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException, then the list field
    // and the click listener are released.
    this.target = null;

    target.recyclerView = null;

    vPhoneContactView.setOnClickListener(null);
    vPhoneContactView = null;
  }
}
