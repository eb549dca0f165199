/*
 * Connects ApplyCompanyFragment's view fields to the views with matching ids under the given root,
 * and routes submit-button clicks to its onViewClicked. unbind reverses all of this. Each lookup
 * is required, so a missing id or a wrong view type fails at construction. The binding holds the
 * target and the button until unbind clears them.
 */
package com.telsaria.quickacting.view.fragment.company;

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

public class ApplyCompanyFragment_ViewBinding implements Unbinder {
    private ApplyCompanyFragment target;

    private View btnSubmitView;

    @UiThread
    public ApplyCompanyFragment_ViewBinding(final ApplyCompanyFragment target, View source) {
        this.target = target;

        View view;
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // etReason is looked up by the id tv_reason, which matches the fragment's annotation.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'etReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Kept so that unbind can detach the click listener later.
        btnSubmitView = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after another before
        // it delegates. The fragment also applies its own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyCompanyFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.etRealName = null;
        target.etPhone = null;
        target.etReason = null;
        target.btnSubmit = null;

        // Removing the listener stops the button from keeping the fragment reachable through the
        // anonymous class.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
