/*
 * Binds the statistics fragment's views and click handlers from an inflated layout and later
 * releases them. The constructor looks up each required view in source and assigns it to a field
 * of the fragment. It then attaches debouncing click listeners to six views, and every one of them
 * forwards to target.onViewClicked. Those six views are also kept in fields here, because unbind
 * needs them to detach the listeners. unbind must be called once, after binding: it clears the
 * fragment's view fields and every listener, and a second call throws.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telsaria.quickacting.R;

/**
 * Fragment"我的统计"页面
 */
public class MyStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields receive the views. It is set before any lookup and set to null by
     * unbind, which uses that null to detect a repeated call.
     */
    private MyStatisticsFragment target;

    /**
     * These views get only a click listener and have no field in the fragment, so this is the only
     * way unbind can reach them to remove it.
     */
    private View ivPreMonthView;
    private View ivNextMonthView;
    private View tvToHandleView;
    private View ivToHandleArrowView;
    private View tvClockOutToHandleView;
    private View ivClockOutToHandleArrowView;

    @UiThread
    public MyStatisticsFragment_ViewBinding(final MyStatisticsFragment target, View source) {
        this.target = target;

        // Reused for each click-bound view in turn. Each value is copied into its own field before
        // the next lookup overwrites it.
        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, if source
        // lacks the id or holds a view of another type. Views bound before the failing lookup stay
        // assigned on target.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
        target.tvAttendanceDays = Utils.findRequiredViewAsType(source, R.id.tv_attendance_days, "field 'tvAttendanceDays'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
        // The field name and the id differ: this field is filled from R.id.tv_name, so a renamed
        // id must be changed here as well.
        target.tvNameAndPostion = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNameAndPostion'", TextView.class);
        target.ivOfficeHoursStatus = Utils.findRequiredViewAsType(source, R.id.iv_office_hours_status, "field 'ivOfficeHoursStatus'", ImageView.class);
        target.tvClockOutTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_out_time, "field 'tvClockOutTime'", TextView.class);
        target.tvClockInStatus = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_status, "field 'tvClockInStatus'", TextView.class);
        target.ivClockOutAddr = Utils.findRequiredViewAsType(source, R.id.iv_clock_out_addr, "field 'ivClockOutAddr'", ImageView.class);
        target.tvClockOutAddr = Utils.findRequiredViewAsType(source, R.id.tv_clock_out_addr, "field 'tvClockOutAddr'", TextView.class);
        target.tvClockInAddr = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_addr, "field 'tvClockInAddr'", TextView.class);
        target.tvClockOutStatus = Utils.findRequiredViewAsType(source, R.id.tv_clock_out_status, "field 'tvClockOutStatus'", TextView.class);
        target.ivClockInAddr = Utils.findRequiredViewAsType(source, R.id.iv_clock_in_addr, "field 'ivClockInAddr'", ImageView.class);
        target.tvClockInTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_in_time, "field 'tvClockInTime'", TextView.class);
        target.groupToHandle = Utils.findRequiredViewAsType(source, R.id.group_to_handle, "field 'groupToHandle'", Group.class);
        target.groupClockOutToHandle = Utils.findRequiredViewAsType(source, R.id.group_clock_out_to_handle, "field 'groupClockOutToHandle'", Group.class);
        // These two are bound as plain View with no type check, so any view type in the layout is
        // accepted.
        target.clClockIn = Utils.findRequiredView(source, R.id.cl_clock_in, "field 'clClockIn'");
        target.clClockOut = Utils.findRequiredView(source, R.id.cl_clock_out, "field 'clClockOut'");
        // Both month arrows and the four handle views below share one handler. It receives the
        // clicked view, so onViewClicked has to tell them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_pre_month, "method 'onViewClicked'");
        ivPreMonthView = view;
        // The debouncing listener ignores a click that follows another before the main thread has
        // moved on, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next_month, "method 'onViewClicked'");
        ivNextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clock-in text and its arrow both call the same handler, so the row has two tap
        // targets. The clock-out pair below is built the same way.
        view = Utils.findRequiredView(source, R.id.tv_to_handle, "method 'onViewClicked'");
        tvToHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_to_handle_arrow, "method 'onViewClicked'");
        ivToHandleArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clock_out_to_handle, "method 'onViewClicked'");
        tvClockOutToHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clock_out_to_handle_arrow, "method 'onViewClicked'");
        ivClockOutToHandleArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor bound. Subclasses that override it must call this
     * version.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyStatisticsFragment target = this.target;
        // A second call finds target null and throws, so each binding is unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so that even a later failure in this method leaves the
        // guard tripped.
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from holding on to a view
        // hierarchy that has been torn down.
        target.tvDate = null;
        target.calendarView = null;
        target.rvNum = null;
        target.tvAttendanceDays = null;
        target.ivIcon = null;
        target.tvIcon = null;
        target.tvNameAndPostion = null;
        target.ivOfficeHoursStatus = null;
        target.tvClockOutTime = null;
        target.tvClockInStatus = null;
        target.ivClockOutAddr = null;
        target.tvClockOutAddr = null;
        target.tvClockInAddr = null;
        target.tvClockOutStatus = null;
        target.ivClockInAddr = null;
        target.tvClockInTime = null;
        target.groupToHandle = null;
        target.groupClockOutToHandle = null;
        target.clClockIn = null;
        target.clClockOut = null;

        // Listeners are removed through the stored views, because the fragment has no fields for
        // these. This drops each anonymous listener and the reference to the fragment it captured.
        ivPreMonthView.setOnClickListener(null);
        ivPreMonthView = null;
        ivNextMonthView.setOnClickListener(null);
        ivNextMonthView = null;
        tvToHandleView.setOnClickListener(null);
        tvToHandleView = null;
        ivToHandleArrowView.setOnClickListener(null);
        ivToHandleArrowView = null;
        tvClockOutToHandleView.setOnClickListener(null);
        tvClockOutToHandleView = null;
        ivClockOutToHandleArrowView.setOnClickListener(null);
        ivClockOutToHandleArrowView = null;
    }
}
