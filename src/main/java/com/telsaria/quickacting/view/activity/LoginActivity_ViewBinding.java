/*
 * Connects a LoginActivity to its views through ButterKnife's Unbinder contract. The constructor
 * looks up the required views and stores them in the activity's fields. It also routes clicks on
 * btn_login, btn_code and iv_wx_login to the activity's single onClick through debouncing
 * listeners. unbind later clears those fields and listeners, and a second call to unbind throws.
 */
package com.telsaria.quickacting.view.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Click views are kept here only so that unbind can detach the listeners set on them.
   */
  private View btnCodeView;

  private View btnLoginView;

  private View ivWxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names the field and method, and findRequiredView puts it in the exception it
    // throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_wx_login is bound only for its click; no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onClick'");
    ivWxLoginView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnLogin = null;
    target.btnCode = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ivWxLoginView.setOnClickListener(null);
    ivWxLoginView = null;
  }
}
