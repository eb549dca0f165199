/*
 * Binds the reason screen's title, right title button and reason field from the activity's views
 * and routes button clicks to onViewClicked. unbind clears the fields and detaches the click
 * listener.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class ApprovalReasonActivity_ViewBinding implements Unbinder {
    private ApprovalReasonActivity target;

    private View btnTitleRightView;

    @UiThread
    public ApprovalReasonActivity_ViewBinding(ApprovalReasonActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalReasonActivity_ViewBinding(final ApprovalReasonActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The button is looked up as a plain View first, so the same instance can be cast into the
        // field and also receive the listener.
        view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
        target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
        // The view is kept here because unbind must remove its listener after the activity's field
        // has been nulled.
        btnTitleRightView = view;
        // The debouncing wrapper ignores further clicks for a short moment after one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Like the other lookups, this throws if the view is missing or has another type.
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final ApprovalReasonActivity target = this.target;
        // Calling unbind twice throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnTitleRight = null;
        target.etReason = null;

        btnTitleRightView.setOnClickListener(null);
        btnTitleRightView = null;
    }
}
