/*
 * Connects CalendarSelectPhoneContactActivity's five annotated fields and its no-argument
 * onViewClicked to the layout. The two-argument constructor finds each view by id under the given
 * root, which defaults to the window's decor view, and only btn_title_right gets a click listener.
 * unbind clears the fields and that listener, and throws if it is called again.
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

public class CalendarSelectPhoneContactActivity_ViewBinding implements Unbinder {
    private CalendarSelectPhoneContactActivity target;

    private View btnTitleRightView;

    @UiThread
    public CalendarSelectPhoneContactActivity_ViewBinding(CalendarSelectPhoneContactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarSelectPhoneContactActivity_ViewBinding(final CalendarSelectPhoneContactActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
        // btn_title_right is both a field and the complete action, so one lookup fills the field
        // and the view is kept in btnTitleRightView for unbind.
        view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
        target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
        btnTitleRightView = view;
        // The debouncing listener ignores the clicked view and calls the handler with no
        // arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // tv_title must exist in the layout, because a missing required view makes the lookup
        // fail.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarSelectPhoneContactActivity target = this.target;
        // Clearing target before the fields makes any second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.recyclerView = null;
        target.sideBar = null;
        target.btnTitleRight = null;
        target.tvTitle = null;

        btnTitleRightView.setOnClickListener(null);
        btnTitleRightView = null;
    }
}
