/*
 * Connects ReissueCardDetailsActivity's annotated fields to the views in its layout and routes
 * four buttons to its onViewClicked. The constructor looks up each view by id under the source
 * view and stores it in the matching activity field. It also keeps the button views so that unbind
 * can remove their listeners and null every field. An instance binds once; after unbind the target
 * is cleared and a second unbind throws.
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

public class ReissueCardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private ReissueCardDetailsActivity target;

  /**
   * Button references are held only so that unbind can detach their listeners.
   */
  private View btnTurnDownView;

  private View btnTransferView;

  private View btnApproveView;

  private View btnWithdrawView;

  @UiThread
  public ReissueCardDetailsActivity_ViewBinding(ReissueCardDetailsActivity target) {
    // Without an explicit root, lookups search the whole window's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReissueCardDetailsActivity_ViewBinding(final ReissueCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and the view to have the given type; the quoted text
    // names the field in the error raised when either fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReissueCardTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvReissueCardTime'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.rvSpeed = Utils.findRequiredViewAsType(source, R.id.rv_speed, "field 'rvSpeed'", RecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.tvApprovalTitle = Utils.findRequiredViewAsType(source, R.id.tv_approval_title, "field 'tvApprovalTitle'", TextView.class);
    target.groupPrincipalApproval = Utils.findRequiredViewAsType(source, R.id.group_principal_approval, "field 'groupPrincipalApproval'", Group.class);
    target.groupWithdraw = Utils.findRequiredViewAsType(source, R.id.group_withdraw, "field 'groupWithdraw'", Group.class);
    // Looked up as a plain View with no cast, since the field is declared as View.
    target.vBottomTools = Utils.findRequiredView(source, R.id.v_bottom_tools, "field 'vBottomTools'");
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // All four buttons share one handler, and onViewClicked tells them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.btn_turn_down, "method 'onViewClicked'");
    btnTurnDownView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked, and the
    // activity adds its own double-click check.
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
    ReissueCardDetailsActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.tvReissueCardTime = null;
    target.tvReason = null;
    target.rvImg = null;
    target.tvCc = null;
    target.rvSpeed = null;
    target.ivIcon = null;
    target.tvIcon = null;
    target.tvApprovalTitle = null;
    target.groupPrincipalApproval = null;
    target.groupWithdraw = null;
    target.vBottomTools = null;
    target.ivStatus = null;
    target.tvTime = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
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
