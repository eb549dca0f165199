/*
 * Connects ApprovalDetailsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id in the source view and writes it into the activity's field,
 * and it fails if a required view is missing or has the wrong type. It then gives each of the four
 * action buttons a debouncing listener that forwards to onViewClicked. The button views are kept
 * in fields so that unbind can remove their listeners. unbind clears every field and can be called
 * only once.
 */
package com.telsaria.quickacting.view.activity.workbench;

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

import com.telsaria.quickacting.R;

public class ApprovalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private ApprovalDetailsActivity target;

  /**
   * The button views are held only so unbind can detach their listeners.
   */
  private View btnTurnDownView;

  private View btnTransferView;

  private View btnApproveView;

  private View btnWithdrawView;

  @UiThread
  public ApprovalDetailsActivity_ViewBinding(ApprovalDetailsActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalDetailsActivity_ViewBinding(final ApprovalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", Group.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.rvSpeed = Utils.findRequiredViewAsType(source, R.id.rv_speed, "field 'rvSpeed'", RecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvApprovalTitle = Utils.findRequiredViewAsType(source, R.id.tv_approval_title, "field 'tvApprovalTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.groupPrincipalApproval = Utils.findRequiredViewAsType(source, R.id.group_principal_approval, "field 'groupPrincipalApproval'", Group.class);
    target.groupWithdraw = Utils.findRequiredViewAsType(source, R.id.group_withdraw, "field 'groupWithdraw'", Group.class);
    // vBottomTools is declared as a plain View, so it is looked up without a type check.
    target.vBottomTools = Utils.findRequiredView(source, R.id.v_bottom_tools, "field 'vBottomTools'");
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvLabelReason = Utils.findRequiredViewAsType(source, R.id.tv_label_reason, "field 'tvLabelReason'", TextView.class);
    target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
    target.groupLeaveTime = Utils.findRequiredViewAsType(source, R.id.group_leave_time, "field 'groupLeaveTime'", Group.class);
    view = Utils.findRequiredView(source, R.id.btn_turn_down, "method 'onViewClicked'");
    btnTurnDownView = view;
    // DebouncingOnClickListener ignores a click that comes right after another. All four buttons
    // share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_transfer, "method 'onViewClicked'");
    btnTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approve, "method 'onViewClicked'");
    btnApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onViewClicked'");
    btnWithdrawView = view;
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
    ApprovalDetailsActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after its bindings are released.
    target.tvTitle = null;
    target.tvType = null;
    target.groupType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvReason = null;
    target.rvImg = null;
    target.tvCc = null;
    target.rvSpeed = null;
    target.ivIcon = null;
    target.tvIcon = null;
    target.tvApprovalTitle = null;
    target.tvTime = null;
    target.groupPrincipalApproval = null;
    target.groupWithdraw = null;
    target.vBottomTools = null;
    target.ivStatus = null;
    target.tvLabelReason = null;
    target.tvLeaveTime = null;
    target.groupLeaveTime = null;

    // Removing the listeners breaks the link from each button back to the activity through the
    // anonymous listener.
    btnTurnDownView.setOnClickListener(null);
    btnTurnDownView = null;
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
