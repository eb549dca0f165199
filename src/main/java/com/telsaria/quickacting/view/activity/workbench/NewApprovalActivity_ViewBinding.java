/*
 * Wires NewApprovalActivity's layout to its fields and its click handler with ButterKnife. The
 * constructor looks up eleven views under a root view and stores them in the activity's fields. It
 * then gives six views, the submit button and five label views, a debouncing listener that calls
 * the activity's onViewClicked with the clicked view. The views that carry listeners are also held
 * here so unbind can detach them; unbind may run only once and nulls every field it set.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class NewApprovalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private NewApprovalActivity target;

  /**
   * The submit button is kept here a second time, untyped, only so unbind can remove its click
   * listener; the label views below have no activity field at all, so these references are the
   * only handle to them.
   */
  private View btnSubmitView;

  private View tvLabelTypeView;

  private View tvLabelStartTimeView;

  private View tvLabelEndTimeView;

  private View tvLabelApproverView;

  private View tvLabelCcView;

  @UiThread
  public NewApprovalActivity_ViewBinding(NewApprovalActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewApprovalActivity_ViewBinding(final NewApprovalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view is
    // not the requested class, so changing any of these ids in the layout breaks binding at
    // startup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // The tv_reason id is typed here as an EditText, so the layout view with that id must be
    // editable.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'etReason'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvLabelReason = Utils.findRequiredViewAsType(source, R.id.tv_label_reason, "field 'tvLabelReason'", TextView.class);
    // Looked up once and used both as the typed btnSubmit field and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then forwards the clicked view to onViewClicked, which must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", Group.class);
    // Label views are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.tv_label_type, "method 'onViewClicked'");
    tvLabelTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_start_time, "method 'onViewClicked'");
    tvLabelStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_end_time, "method 'onViewClicked'");
    tvLabelEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_approver, "method 'onViewClicked'");
    tvLabelApproverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_cc, "method 'onViewClicked'");
    tvLabelCcView = view;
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
    NewApprovalActivity target = this.target;
    // The target is cleared before the views, so a second unbind fails here instead of running on
    // nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etReason = null;
    target.rvImg = null;
    target.tvApprover = null;
    target.tvCc = null;
    target.tvLabelReason = null;
    target.btnSubmit = null;
    target.groupType = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvLabelTypeView.setOnClickListener(null);
    tvLabelTypeView = null;
    tvLabelStartTimeView.setOnClickListener(null);
    tvLabelStartTimeView = null;
    tvLabelEndTimeView.setOnClickListener(null);
    tvLabelEndTimeView = null;
    tvLabelApproverView.setOnClickListener(null);
    tvLabelApproverView = null;
    tvLabelCcView.setOnClickListener(null);
    tvLabelCcView = null;
  }
}
