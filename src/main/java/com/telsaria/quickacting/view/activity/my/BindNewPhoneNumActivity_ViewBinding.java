/*
 * Connects a BindNewPhoneNumActivity to its layout. The constructor finds the phone and code
 * inputs and the two buttons by id and stores them in the activity's fields. It sends clicks on
 * both buttons to the activity's one onViewClicked handler, which tells them apart by view id.
 * unbind reverses all of this and may run only once, because a second call throws.
 */
package com.telsaria.quickacting.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class BindNewPhoneNumActivity_ViewBinding implements Unbinder {
  private BindNewPhoneNumActivity target;

  private View btnConfirmView;

  private View btnCodeView;

  @UiThread
  public BindNewPhoneNumActivity_ViewBinding(BindNewPhoneNumActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewPhoneNumActivity_ViewBinding(final BindNewPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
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
    BindNewPhoneNumActivity target = this.target;
    // Clearing target first makes any later unbind call fail at once instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCode = null;
    target.btnConfirm = null;
    target.btnCode = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
