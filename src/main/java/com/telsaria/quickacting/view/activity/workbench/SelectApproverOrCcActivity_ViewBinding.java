/*
 * Connects the selection screen's views and its title-bar click to the activity, and undoes that
 * in unbind. The constructor looks up each required view by id under the source view and casts it
 * to the field's type. The title-bar button's clicks are forwarded to onViewClicked through a
 * debouncing listener. unbind clears every field and that listener, and it may run only once.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.widget.SideBar;

public class SelectApproverOrCcActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private SelectApproverOrCcActivity target;

    /**
     * The button view is kept so that unbind can remove its click listener.
     */
    private View btnTitleRightView;

    @UiThread
    public SelectApproverOrCcActivity_ViewBinding(SelectApproverOrCcActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectApproverOrCcActivity_ViewBinding(final SelectApproverOrCcActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        // The view is looked up and cast in two steps because the same view also receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
        target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
        btnTitleRightView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectApproverOrCcActivity target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.recyclerView = null;
        target.sideBar = null;
        target.btnTitleRight = null;
        target.tvTitle = null;

        // Removing the listener stops the button from holding a reference to the activity.
        btnTitleRightView.setOnClickListener(null);
        btnTitleRightView = null;
    }
}
