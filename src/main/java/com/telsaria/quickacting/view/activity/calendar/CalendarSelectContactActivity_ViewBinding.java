/*
 * Connects CalendarSelectContactActivity's annotated fields and its onViewClicked(View) handler to
 * views in the layout. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each view by id, assigns the four fields, and puts a
 * DebouncingOnClickListener on four views that forwards the clicked view to the handler. unbind
 * clears the fields and listeners and can run only once.
 */
package com.telsaria.quickacting.view.activity.calendar;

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

public class CalendarSelectContactActivity_ViewBinding implements Unbinder {
    private CalendarSelectContactActivity target;

    private View tvSelectedView;
    private View ivArrowView;
    private View btnFinishView;
    private View vPhoneContactView;

    @UiThread
    public CalendarSelectContactActivity_ViewBinding(CalendarSelectContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarSelectContactActivity_ViewBinding(final CalendarSelectContactActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception when the id is missing from the layout or the view
        // has another type, so the layout must contain all of these ids.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        // tv_selected is both a field and a click target, so it is found once, cast for the field,
        // and kept in tvSelectedView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
        target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        tvSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The arrow, the finish button and the phone-contact row are click targets only; they are
        // kept in fields just so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
        ivArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_phone_contact, "method 'onViewClicked'");
        vPhoneContactView = view;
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
        CalendarSelectContactActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of working on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.recyclerView = null;
        target.sideBar = null;
        target.tvSelected = null;

        tvSelectedView.setOnClickListener(null);
        tvSelectedView = null;
        ivArrowView.setOnClickListener(null);
        ivArrowView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
        vPhoneContactView.setOnClickListener(null);
        vPhoneContactView = null;
    }
}
