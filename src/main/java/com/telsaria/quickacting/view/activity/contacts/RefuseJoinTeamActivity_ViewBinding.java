/*
 * Binds the title-bar right button and the reason field of RefuseJoinTeamActivity by id, and
 * routes clicks on the button to onViewClicked, which takes no view argument. The button's view is
 * kept so unbind can remove its listener. unbind nulls the activity's fields and throws if run
 * twice.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class RefuseJoinTeamActivity_ViewBinding implements Unbinder {
    private RefuseJoinTeamActivity target;

    private View btnTitleRightView;

    @UiThread
    public RefuseJoinTeamActivity_ViewBinding(RefuseJoinTeamActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuseJoinTeamActivity_ViewBinding(final RefuseJoinTeamActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup: a missing id or a view that is not a TextView ends binding with an
        // exception.
        view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
        target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
        btnTitleRightView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself,
        // ahead of onViewClicked's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etCause = Utils.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefuseJoinTeamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnTitleRight = null;
        target.etCause = null;

        btnTitleRightView.setOnClickListener(null);
        btnTitleRightView = null;
    }
}
