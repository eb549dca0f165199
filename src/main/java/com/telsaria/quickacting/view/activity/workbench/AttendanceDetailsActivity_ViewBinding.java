/*
 * Binds the attendance screen's tab bar and pager from the activity's views and clears them on
 * unbind.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttendanceDetailsActivity_ViewBinding implements Unbinder {
    private AttendanceDetailsActivity target;

    @UiThread
    public AttendanceDetailsActivity_ViewBinding(AttendanceDetailsActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttendanceDetailsActivity_ViewBinding(AttendanceDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has another type, naming the field in the
        // message.
        target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'tabNavigation'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceDetailsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabNavigation = null;
        target.mViewPager = null;
    }
}
