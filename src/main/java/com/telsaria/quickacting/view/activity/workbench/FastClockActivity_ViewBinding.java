/*
 * Connects FastClockActivity's switch and four time views to its fields, and routes clicks on the
 * four time labels to the activity's onViewClicked. The label views are kept so that unbind can
 * remove their listeners as well as clearing the activity's fields. unbind can run only once.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

/**
 * FastClockActivity
 */

public class FastClockActivity_ViewBinding implements Unbinder {
    private FastClockActivity target;

    /**
     * Kept only so that unbind can detach the click listeners it set on these views.
     */
    private View tvLabelEndTimeView;
    private View tvLabelEndTime2View;
    private View tvLabelStartTimeView;
    private View tvLabelStartTime2View;

    @UiThread
    public FastClockActivity_ViewBinding(FastClockActivity target) {
        // The root is the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastClockActivity_ViewBinding(final FastClockActivity target, View source) {
        this.target = target;

        View view;
        target.switchClock = Utils.findRequiredViewAsType(source, R.id.switch_clock, "field 'switchClock'", Switch.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvStartTime2 = Utils.findRequiredViewAsType(source, R.id.tv_start_time2, "field 'tvStartTime2'", TextView.class);
        target.tvEndTime2 = Utils.findRequiredViewAsType(source, R.id.tv_end_time2, "field 'tvEndTime2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_label_start_time, "method 'onViewClicked'");
        tvLabelStartTimeView = view;
        // Each label gets its own debouncing listener, which suppresses rapid repeat clicks and
        // then passes the clicked view on. onViewClicked can therefore tell the labels apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label_end_time, "method 'onViewClicked'");
        tvLabelEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label_start_time2, "method 'onViewClicked'");
        tvLabelStartTime2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_label_end_time2, "method 'onViewClicked'");
        tvLabelEndTime2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FastClockActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchClock = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvStartTime2 = null;
        target.tvEndTime2 = null;

        // The listeners are removed before the references are dropped, so a later click on these
        // views no longer reaches the activity.
        tvLabelStartTimeView.setOnClickListener(null);
        tvLabelStartTimeView = null;
        tvLabelEndTimeView.setOnClickListener(null);
        tvLabelEndTimeView = null;
        tvLabelStartTime2View.setOnClickListener(null);
        tvLabelStartTime2View = null;
        tvLabelEndTime2View.setOnClickListener(null);
        tvLabelEndTime2View = null;
    }
}
