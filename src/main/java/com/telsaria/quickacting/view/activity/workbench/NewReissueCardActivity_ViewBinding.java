/*
 * Binds NewReissueCardActivity's views and clicks with ButterKnife. The constructor stores seven
 * views found under the given root in the activity's fields. It attaches debouncing listeners to
 * the submit button and to the time, approver and CC labels, each calling onViewClicked with the
 * clicked view. Those four views are held here so unbind can detach their listeners; unbind may
 * run only once.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class NewReissueCardActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check there relies on it.
   */
  private NewReissueCardActivity target;

  /**
   * Kept only to detach listeners in unbind; the label views have no activity field.
   */
  private View btnSubmitView;

  private View tvLabelTimeView;

  private View tvLabelApproverView;

  private View tvLabelCcView;

  @UiThread
  public NewReissueCardActivity_ViewBinding(NewReissueCardActivity target) {
    // Searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReissueCardActivity_ViewBinding(final NewReissueCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws with this description, so the layout must
    // keep all seven ids with these types.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_reason is bound as the EditText etReason that initView watches.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'etReason'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvLabelReason = Utils.findRequiredViewAsType(source, R.id.tv_label_reason, "field 'tvLabelReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks are debounced here and again by NoDoubleClickUtils inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_label_time opens the time picker through onViewClicked; no field is set for it.
    view = Utils.findRequiredView(source, R.id.tv_label_time, "method 'onViewClicked'");
    tvLabelTimeView = view;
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
    NewReissueCardActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etReason = null;
    target.rvImg = null;
    target.tvApprover = null;
    target.tvCc = null;
    target.tvLabelReason = null;
    target.btnSubmit = null;

    // Detaching drops the listeners' reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvLabelTimeView.setOnClickListener(null);
    tvLabelTimeView = null;
    tvLabelApproverView.setOnClickListener(null);
    tvLabelApproverView = null;
    tvLabelCcView.setOnClickListener(null);
    tvLabelCcView = null;
  }
}
