/*
 * Wires CreateCompanyActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up five views by id under a root view, casts each one and stores it in the
 * activity's fields. The three clickable views also get listeners that call target.onClick. unbind
 * clears those fields, removes the listeners and drops every reference. A second unbind throws.
 */
package com.telsaria.quickacting.view.activity.company;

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

public class CreateCompanyActivity_ViewBinding implements Unbinder {
  private CreateCompanyActivity target;

  /**
   * References kept only so that unbind can remove the click listeners it set.
   */
  private View tvCompanyScaleView;
  private View tvCompanyTypeView;
  private View btnCreateView;

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyActivity_ViewBinding(final CreateCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_company_scale, "field 'tvCompanyScale' and method 'onClick'");
    target.tvCompanyScale = Utils.castView(view, R.id.tv_company_scale, "field 'tvCompanyScale'", TextView.class);
    tvCompanyScaleView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's debounce
    // resets. The accepted click is passed to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType' and method 'onClick'");
    target.tvCompanyType = Utils.castView(view, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    tvCompanyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields get no listener, because their text watching is added in the activity's
    // initView.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onClick'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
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
    CreateCompanyActivity target = this.target;
    // target doubles as the "still bound" flag. Clearing it first makes a repeated unbind fail
    // here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyScale = null;
    target.tvCompanyType = null;
    target.etCompanyName = null;
    target.etRealName = null;
    target.btnCreate = null;

    tvCompanyScaleView.setOnClickListener(null);
    tvCompanyScaleView = null;
    tvCompanyTypeView.setOnClickListener(null);
    tvCompanyTypeView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
