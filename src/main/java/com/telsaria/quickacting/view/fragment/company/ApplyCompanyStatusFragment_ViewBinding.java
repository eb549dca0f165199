/*
 * Connects ApplyCompanyStatusFragment's five view fields to views under the given root and
 * forwards submit-button clicks to onViewClicked. unbind clears every field and the listener. Each
 * lookup is required, so an absent id or a wrong view type throws at construction. The binding
 * keeps the target and the button view until unbind.
 */
package com.telsaria.quickacting.view.fragment.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class ApplyCompanyStatusFragment_ViewBinding implements Unbinder {
    private ApplyCompanyStatusFragment target;

    private View btnSubmitView;

    @UiThread
    public ApplyCompanyStatusFragment_ViewBinding(final ApplyCompanyStatusFragment target, View source) {
        this.target = target;

        View view;
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        // The button is found once, cast into its field, stored for unbind, and given the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // ButterKnife's debouncing listener suppresses a click that follows too closely on
        // another. onViewClicked adds its own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Where this lookup sits among the others has no effect: every field is set before the
        // constructor returns.
        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ApplyCompanyStatusFragment target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompanyName = null;
        target.tvErrorInfo = null;
        target.ivIcon = null;
        target.btnSubmit = null;
        target.tvExplain = null;

        // Detaching the listener releases the anonymous class's reference to the fragment.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
