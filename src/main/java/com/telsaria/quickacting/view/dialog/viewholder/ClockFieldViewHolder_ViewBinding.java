/*
 * Connects ClockFieldViewHolder to its sheet layout. The constructor assigns the four display
 * fields on target by id and type, then routes taps on close, add-photo and clock-in to
 * target.onClick. unbind nulls those fields and detaches the listeners, and it allows only one
 * call.
 */
package com.telsaria.quickacting.view.dialog.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsaria.quickacting.R;

public class ClockFieldViewHolder_ViewBinding implements Unbinder {
  private ClockFieldViewHolder target;

  private View ivCloseView;

  private View vAddPhotoView;

  private View btnClockFieldView;

  @UiThread
  public ClockFieldViewHolder_ViewBinding(final ClockFieldViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.tvClockTime = Utils.findRequiredViewAsType(source, R.id.tv_clock_time, "field 'tvClockTime'", TextView.class);
    target.tvClockAddr = Utils.findRequiredViewAsType(source, R.id.tv_clock_addr, "field 'tvClockAddr'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    // Click views are kept on this binding rather than on target, so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    // Taps are debounced here until the posted re-enable task runs, before onClick applies its own
    // double-tap check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_add_photo, "method 'onClick'");
    vAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clock_field, "method 'onClick'");
    btnClockFieldView = view;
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
    // Copied to a local so the holder's fields can still be cleared after this.target is set to
    // null.
    ClockFieldViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's setters and refreshPhotoView would find null views, so the sheet
    // must not be updated once it is unbound.
    target.tvClockTime = null;
    target.tvClockAddr = null;
    target.etRemark = null;
    target.llPhotos = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    vAddPhotoView.setOnClickListener(null);
    vAddPhotoView = null;
    btnClockFieldView.setOnClickListener(null);
    btnClockFieldView = null;
  }
}
