/*
 * Connects PhoneContactsViewHolder to its sheet. The constructor assigns the name and number
 * labels on target, then sends the call, text-message and cancel taps to target.onClick. unbind
 * nulls the labels, detaches all three listeners and may run only once.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class PhoneContactsViewHolder_ViewBinding implements Unbinder {
  private PhoneContactsViewHolder target;

  private View vCallView;

  private View vSendMsgView;

  private View vCancelView;

  @UiThread
  public PhoneContactsViewHolder_ViewBinding(final PhoneContactsViewHolder target, View source) {
    this.target = target;

    View view;
    // Each of these throws if its id is missing or the view found is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    // The click views are stored here only so that unbind can reach them later.
    view = Utils.findRequiredView(source, R.id.v_call, "method 'onClick'");
    vCallView = view;
    // Debounced until the posted re-enable task runs, before onClick applies NoDoubleClickUtils.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_send_msg, "method 'onClick'");
    vSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cancel, "method 'onClick'");
    vCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the labels can still be nulled after this.target is cleared.
    PhoneContactsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // A setTvTitle call after this point would find null views.
    target.tvName = null;
    target.tvPhoneNum = null;

    // Detaching the listeners stops taps from reaching an unbound holder.
    vCallView.setOnClickListener(null);
    vCallView = null;
    vSendMsgView.setOnClickListener(null);
    vSendMsgView = null;
    vCancelView.setOnClickListener(null);
    vCancelView = null;
  }
}
