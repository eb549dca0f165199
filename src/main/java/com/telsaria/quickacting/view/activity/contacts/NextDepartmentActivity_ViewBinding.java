/*
 * Wires NextDepartmentActivity to its layout: it finds the title text, close button and crumb
 * RecyclerView by id and assigns them to the activity's fields. Clicks on the close, back and
 * search views all go to onViewClicked. Those click views are kept here so unbind can clear their
 * listeners; unbind drops every reference and may run only once.
 */
package com.telsaria.quickacting.view.activity.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class NextDepartmentActivity_ViewBinding implements Unbinder {
    private NextDepartmentActivity target;

    private View btnBackView;

    private View btnTitleRightView;

    private View etSearchView;

    @UiThread
    public NextDepartmentActivity_ViewBinding(NextDepartmentActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NextDepartmentActivity_ViewBinding(final NextDepartmentActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Required lookup: a missing id or a view of the wrong type ends binding with an
        // exception.
        view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
        target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
        btnTitleRightView = view;
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself;
        // onViewClicked adds its own double-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvDepartmentName = Utils.findRequiredViewAsType(source, R.id.rv_department_name, "field 'rvDepartmentName'", RecyclerView.class);
        // Back and search are bound only for clicks, so no activity field receives these views.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
        etSearchView = view;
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
        NextDepartmentActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnTitleRight = null;
        target.rvDepartmentName = null;

        btnTitleRightView.setOnClickListener(null);
        btnTitleRightView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
    }
}
