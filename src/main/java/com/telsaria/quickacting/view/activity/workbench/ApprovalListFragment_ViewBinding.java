/*
 * Binds the fragment's segment control and recycler view from the inflated layout after the base
 * binding has bound its own fields, and clears them again on unbind.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.telsaria.quickacting.R;
import com.telsaria.quickacting.view.fragment.LazyBaseLoadMoreFragment_ViewBinding;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class ApprovalListFragment_ViewBinding extends LazyBaseLoadMoreFragment_ViewBinding {
    private ApprovalListFragment target;

    @UiThread
    public ApprovalListFragment_ViewBinding(ApprovalListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the view is missing or has another type, naming the field in the
        // message.
        target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ApprovalListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.segmentControl = null;
        target.recyclerView = null;

        // This class's fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
