/*
 * Binds the admin workbench fragment's views and click handlers, and releases them later. The
 * constructor fills the fragment's fields from source. Three views, the company name, the progress
 * arc and the change-date text, are both assigned to a field and given a click listener. Ten more
 * views get only a listener. All thirteen listeners forward to target.onViewClicked, so that
 * method must branch on the clicked view's id. Each clickable view is also kept here, so that
 * unbind can detach its listener after clearing the fragment's fields.
 */
package com.telsaria.quickacting.view.fragment.workbench;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress3;
import com.github.mikephil.charting.charts.RadarChart;
import com.telsaria.quickacting.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * Fragment"工作台"页面
 */
public class WorkbenchAdminFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the views. unbind sets it to null, and that null is what makes a
     * second unbind fail.
     */
    private WorkbenchAdminFragment target;

    /**
     * References to every clickable view, kept so that unbind can remove their listeners. Ten of
     * them have no field in the fragment at all.
     */
    private View tvCompanyNameView;
    private View arcProgressView;
    private View tvChangeDateView;
    private View tvSeeMoreView;
    private View ivSeeMoreArrowView;
    private View vEarlyArrivalView;
    private View vBeLateView;
    private View vOvertimeView;
    private View ivChangeCompanyView;
    private View ivChangeDateView;
    private View vIndexClickView;
    private View tvRuleView;
    private View ivRuleArrowView;

    @UiThread
    public WorkbenchAdminFragment_ViewBinding(final WorkbenchAdminFragment target, View source) {
        this.target = target;

        // Holds each click-bound view until it is copied into its own field. The next lookup
        // overwrites it.
        View view;
        // A missing id or a wrong view type throws IllegalStateException, naming the quoted field.
        // Any fields bound earlier stay set on target.
        target.rvWorkbench = Utils.findRequiredViewAsType(source, R.id.rv_workbench, "field 'rvWorkbench'", RecyclerView.class);
        // The field is named chart, but it is filled from R.id.radarChart. The two names have to
        // be kept in step by hand.
        target.chart = Utils.findRequiredViewAsType(source, R.id.radarChart, "field 'chart'", RadarChart.class);
        // Dual binding: the view is found once, cast to the field type by castView (which throws
        // on a mismatch), and the same object is also kept in tvCompanyNameView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
        target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        tvCompanyNameView = view;
        // Debounced, so a rapid double tap reaches onViewClicked once. The same applies to every
        // listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCompanyFightingPower = Utils.findRequiredViewAsType(source, R.id.tv_company_fighting_power, "field 'tvCompanyFightingPower'", TextView.class);
        target.tvPeerBenchmark = Utils.findRequiredViewAsType(source, R.id.tv_peer_benchmark, "field 'tvPeerBenchmark'", TextView.class);
        target.tvSalutation = Utils.findRequiredViewAsType(source, R.id.tv_salutation, "field 'tvSalutation'", TextView.class);
        target.tvCurrDate = Utils.findRequiredViewAsType(source, R.id.tv_curr_date, "field 'tvCurrDate'", TextView.class);
        target.tvEarlyArrival = Utils.findRequiredViewAsType(source, R.id.tv_early_arrival, "field 'tvEarlyArrival'", TextView.class);
        target.tvBeLate = Utils.findRequiredViewAsType(source, R.id.tv_be_late, "field 'tvBeLate'", TextView.class);
        target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
        target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
        target.rvToDoApproval = Utils.findRequiredViewAsType(source, R.id.rv_to_do_approval, "field 'rvToDoApproval'", RecyclerView.class);
        target.tvToDoApprovalTotal = Utils.findRequiredViewAsType(source, R.id.tv_to_do_approval_total, "field 'tvToDoApprovalTotal'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        // The progress arc is both a field and a tap target, bound the same way as the company
        // name.
        view = Utils.findRequiredView(source, R.id.arc_progress, "field 'arcProgress' and method 'onViewClicked'");
        target.arcProgress = Utils.castView(view, R.id.arc_progress, "field 'arcProgress'", ArcProgress3.class);
        arcProgressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The change-date text is bound and clickable. Its icon, further down, calls the same
        // handler, so both open the same action only if onViewClicked treats both ids alike.
        view = Utils.findRequiredView(source, R.id.tv_change_date, "field 'tvChangeDate' and method 'onViewClicked'");
        target.tvChangeDate = Utils.castView(view, R.id.tv_change_date, "field 'tvChangeDate'", TextView.class);
        tvChangeDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
        target.tvTimeRate = Utils.findRequiredViewAsType(source, R.id.tv_time_rate, "field 'tvTimeRate'", TextView.class);
        // Only bound here. No refresh listener is attached in this method.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The see-more text and its arrow are separate tap targets for the same handler. The rule
        // text and arrow below follow the same pattern.
        view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
        tvSeeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_see_more_arrow, "method 'onViewClicked'");
        ivSeeMoreArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The early-arrival, late and overtime areas are click-only views. Their counts are shown
        // in the separate text fields bound above.
        view = Utils.findRequiredView(source, R.id.v_early_arrival, "method 'onViewClicked'");
        vEarlyArrivalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_be_late, "method 'onViewClicked'");
        vBeLateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_overtime, "method 'onViewClicked'");
        vOvertimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The change-company icon pairs with the clickable company name, so both reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_change_company, "method 'onViewClicked'");
        ivChangeCompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_date, "method 'onViewClicked'");
        ivChangeDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click-only area with no fragment field. Its listener can be removed only through
        // vIndexClickView.
        view = Utils.findRequiredView(source, R.id.v_index_click, "method 'onViewClicked'");
        vIndexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rule_arrow, "method 'onViewClicked'");
        ivRuleArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Undoes the constructor. It must run once, and overriding subclasses must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        WorkbenchAdminFragment target = this.target;
        // A repeated call finds target null and throws, so each binding is unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard holds even if a later step fails.
        this.target = null;

        // All nineteen view fields are nulled, so the fragment keeps no references into a view
        // hierarchy that has been torn down.
        target.rvWorkbench = null;
        target.chart = null;
        target.tvCompanyName = null;
        target.tvCompanyFightingPower = null;
        target.tvPeerBenchmark = null;
        target.tvSalutation = null;
        target.tvCurrDate = null;
        target.tvEarlyArrival = null;
        target.tvBeLate = null;
        target.tvOvertime = null;
        target.segmentControl = null;
        target.rvToDoApproval = null;
        target.tvToDoApprovalTotal = null;
        target.tvTotal = null;
        target.arcProgress = null;
        target.tvChangeDate = null;
        target.rvNum = null;
        target.tvTimeRate = null;
        target.swipeRefreshLayout = null;

        // Listeners are cleared through the stored copies, because the fragment's fields for the
        // three dual-bound views are already null and the other ten never had fields. This
        // releases the fragment captured by each listener.
        tvCompanyNameView.setOnClickListener(null);
        tvCompanyNameView = null;
        arcProgressView.setOnClickListener(null);
        arcProgressView = null;
        tvChangeDateView.setOnClickListener(null);
        tvChangeDateView = null;
        tvSeeMoreView.setOnClickListener(null);
        tvSeeMoreView = null;
        ivSeeMoreArrowView.setOnClickListener(null);
        ivSeeMoreArrowView = null;
        vEarlyArrivalView.setOnClickListener(null);
        vEarlyArrivalView = null;
        vBeLateView.setOnClickListener(null);
        vBeLateView = null;
        vOvertimeView.setOnClickListener(null);
        vOvertimeView = null;
        ivChangeCompanyView.setOnClickListener(null);
        ivChangeCompanyView = null;
        ivChangeDateView.setOnClickListener(null);
        ivChangeDateView = null;
        vIndexClickView.setOnClickListener(null);
        vIndexClickView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        ivRuleArrowView.setOnClickListener(null);
        ivRuleArrowView = null;
    }
}
