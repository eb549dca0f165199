/*
 * Connects the ExceptionDetailsActivity fields to their layout views: the tab bar and the pager
 * are looked up by id and assigned directly to the activity's package-visible fields. unbind sets
 * both fields back to null and can run only once.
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

/**
 * ExceptionDetailsActivity
 */

public class ExceptionDetailsActivity_ViewBinding implements Unbinder {
    private ExceptionDetailsActivity target;

    @UiThread
    public ExceptionDetailsActivity_ViewBinding(ExceptionDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExceptionDetailsActivity_ViewBinding(ExceptionDetailsActivity target, View source) {
        this.target = target;

        // A required lookup: a missing view or a view of the wrong type fails here rather than
        // later.
        target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'tabNavigation'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExceptionDetailsActivity target = this.target;
        // A second unbind call throws, because target is cleared to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabNavigation = null;
        target.mViewPager = null;
    }
}
