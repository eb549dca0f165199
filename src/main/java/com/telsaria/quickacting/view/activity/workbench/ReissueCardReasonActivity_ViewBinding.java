/*
 * Connects ReissueCardReasonActivity's title, confirm button and reason field to its layout, and
 * sends confirm clicks to onViewClicked. unbind clears these fields and the listener, and may run
 * only once.
 */
package com.telsaria.quickacting.view.activity.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class ReissueCardReasonActivity_ViewBinding implements Unbinder {
  private ReissueCardReasonActivity target;

  private View btnTitleRightView;

  @UiThread
  public ReissueCardReasonActivity_ViewBinding(ReissueCardReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReissueCardReasonActivity_ViewBinding(final ReissueCardReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves as both the field and the click target; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight' and method 'onViewClicked'");
    target.btnTitleRight = Utils.castView(view, R.id.btn_title_right, "field 'btnTitleRight'", TextView.class);
    btnTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not forwarded.
        target.onViewClicked();
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReissueCardReasonActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnTitleRight = null;
    target.etReason = null;

    // The listener is removed so the button no longer calls into the activity.
    btnTitleRightView.setOnClickListener(null);
    btnTitleRightView = null;
  }
}
