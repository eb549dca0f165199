/*
 * Connects BindPhoneNumActivity's annotated fields and its click handler to the layout views. The
 * constructor looks up each required view by id, casts it into the target field, and routes clicks
 * on the confirm and code buttons through DebouncingOnClickListener to onViewClicked. The two
 * button views are kept so unbind can detach their listeners. unbind then clears every bound field
 * and may be called only once.
 */
package com.telsaria.quickacting.entity.login;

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

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
  private BindPhoneNumActivity target;

  private View btnConfirmView;

  private View btnCodeView;

  @UiThread
  public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNumActivity_ViewBinding(final BindPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    BindPhoneNumActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCode = null;
    target.btnConfirm = null;
    target.btnCode = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
